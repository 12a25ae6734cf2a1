// Stand-in for GEF's GraphicalEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.draw2d.IFigure;

public interface GraphicalEditPart extends EditPart {
	IFigure getFigure();

	IFigure getContentPane();

	void setLayoutConstraint(EditPart child, IFigure childFigure, Object constraint);
}
