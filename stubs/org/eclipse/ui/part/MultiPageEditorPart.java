// Stand-in for the Eclipse workbench's MultiPageEditorPart: the workbench is the host program, not served.
package org.eclipse.ui.part;

public abstract class MultiPageEditorPart extends EditorPart {

	public abstract Object getSelectedPage();
}
