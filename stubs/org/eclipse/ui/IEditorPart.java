// Stand-in for the Eclipse workbench's IEditorPart: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IEditorPart extends IWorkbenchPart {

	int PROP_DIRTY = 0x101;

	void doSave(IProgressMonitor monitor);

	IEditorInput getEditorInput();

	IEditorSite getEditorSite();

	void init(IEditorSite site, IEditorInput input) throws PartInitException;

	boolean isDirty();
}
