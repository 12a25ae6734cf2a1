// Stand-in for the Eclipse workbench's IEditorSite: the workbench is the host program, not served.
package org.eclipse.ui;

public interface IEditorSite extends IWorkbenchPartSite {

	IActionBars getActionBars();
}
