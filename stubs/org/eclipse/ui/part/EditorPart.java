// Stand-in for the Eclipse workbench's EditorPart: the workbench is the host program, not served.
package org.eclipse.ui.part;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;

public abstract class EditorPart extends WorkbenchPart implements IEditorPart {

	private IEditorInput input;

	@Override
	public IEditorInput getEditorInput() {
		return input;
	}

	@Override
	public IEditorSite getEditorSite() {
		return (IEditorSite) getSite();
	}

	protected void setInput(IEditorInput input) {
		this.input = input;
	}

	@Override
	public String getTitle() {
		return input != null ? input.getName() : "";
	}
}
