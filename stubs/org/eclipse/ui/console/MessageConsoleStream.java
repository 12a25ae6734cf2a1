// Stand-in for Eclipse's console (org.eclipse.ui.console) MessageConsoleStream: the workbench is the host
// program, not served; its console is the program's standard output.
package org.eclipse.ui.console;

public class MessageConsoleStream {

	private final String console;

	MessageConsoleStream(String console) {
		this.console = console;
	}

	public void println(String message) {
		System.out.println("[" + console + "] " + message);
	}
}
