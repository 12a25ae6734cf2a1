// Stand-in for the Eclipse workbench's PlatformUI: the workbench is the host program, not served.
package org.eclipse.ui;

public final class PlatformUI {

	private PlatformUI() {
	}

	public static IWorkbench getWorkbench() {
		return host.Workbench.getInstance();
	}
}
