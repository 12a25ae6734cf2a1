// Stand-in for the Eclipse workbench's ActionFactory: the workbench is the host program, not served.
package org.eclipse.ui.actions;

public class ActionFactory {

	public static final ActionFactory COPY = new ActionFactory("copy");

	public static final ActionFactory PASTE = new ActionFactory("paste");

	public static final ActionFactory PRINT = new ActionFactory("print");

	private final String id;

	protected ActionFactory(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
