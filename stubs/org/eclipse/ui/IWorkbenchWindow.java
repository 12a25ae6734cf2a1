// Stand-in for the Eclipse workbench's IWorkbenchWindow: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow {

	IWorkbenchPage getActivePage();

	Shell getShell();

	IWorkbench getWorkbench();
}
