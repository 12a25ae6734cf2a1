// Stand-in for Eclipse's console (org.eclipse.ui.console) MessageConsole: the workbench is the host program,
// not served; its console is the program's standard output.
package org.eclipse.ui.console;

import org.eclipse.jface.resource.ImageDescriptor;

public class MessageConsole {

	private final String name;

	public MessageConsole(String name, ImageDescriptor imageDescriptor) {
		this.name = name;
	}

	public MessageConsoleStream newMessageStream() {
		return new MessageConsoleStream(name);
	}
}
