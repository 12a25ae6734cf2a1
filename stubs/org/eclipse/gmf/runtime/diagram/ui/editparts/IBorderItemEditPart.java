// Stand-in for GMF's IBorderItemEditPart (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.diagram.ui.figures.IBorderItemLocator;

public interface IBorderItemEditPart extends IGraphicalEditPart {

	IBorderItemLocator getBorderItemLocator();
}
