// Stand-in for GMF's IBorderItemLocator (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;

public interface IBorderItemLocator extends Locator {

	Rectangle getValidLocation(Rectangle proposedLocation, IFigure borderItem);

	int getCurrentSideOfParent();

	void setConstraint(Rectangle constraint);
}
