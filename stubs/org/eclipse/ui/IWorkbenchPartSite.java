// Stand-in for the Eclipse workbench's IWorkbenchPartSite: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchPartSite {

	String getId();

	IWorkbenchPage getPage();

	Shell getShell();

	IWorkbenchWindow getWorkbenchWindow();

	ISelectionProvider getSelectionProvider();

	void setSelectionProvider(ISelectionProvider provider);
}
