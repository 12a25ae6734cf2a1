// Stand-in for GMF's diagram edit domain (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

public class DiagramEditDomain extends DefaultEditDomain implements IDiagramEditDomain {

	public DiagramEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}
}
