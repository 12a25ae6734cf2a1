// Stand-in for Eclipse's console (org.eclipse.ui.console) MessageConsoleStream: the workbench is the host
// program, not served; its console is the program's standard output.
package org.eclipse.ui.console;

import java.io.IOException;

public class MessageConsoleStream {

	private final String console;

	MessageConsoleStream(String console) {
		this.console = console;
	}

	public void println(String message) {
		System.out.println("[" + console + "] " + message);
	}

	/** Standard output stays open for the program's other output. */
	public void close() throws IOException {
	}
}
