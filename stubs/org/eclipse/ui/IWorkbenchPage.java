// Stand-in for the Eclipse workbench's IWorkbenchPage: the workbench is the host program, not served.
package org.eclipse.ui;

public interface IWorkbenchPage {

	IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException;

	IEditorPart openEditor(IEditorInput input, String editorId, boolean activate) throws PartInitException;

	boolean closeEditor(IEditorPart editor, boolean save);

	IWorkbenchPart getActivePart();

	IEditorPart getActiveEditor();
}
