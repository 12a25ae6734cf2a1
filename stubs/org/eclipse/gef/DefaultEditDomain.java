// Stand-in for GEF's DefaultEditDomain: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.ui.IEditorPart;

public class DefaultEditDomain extends EditDomain {
	private final IEditorPart editorPart;

	public DefaultEditDomain(IEditorPart editorPart) { this.editorPart = editorPart; }

	public IEditorPart getEditorPart() { return editorPart; }
}
