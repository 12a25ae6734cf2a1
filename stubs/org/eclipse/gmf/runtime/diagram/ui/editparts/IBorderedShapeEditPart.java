// Stand-in for GMF's IBorderedShapeEditPart (diagram.ui): GMF's runtime is not served (of GMF only
// an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.diagram.ui.figures.BorderedNodeFigure;

public interface IBorderedShapeEditPart extends IGraphicalEditPart {

	BorderedNodeFigure getBorderedFigure();
}
