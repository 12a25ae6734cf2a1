// Stand-in for GEF's SnapToHelper: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;

public abstract class SnapToHelper implements PositionConstants {
	protected void makeAbsolute(IFigure figure, Translatable t) {
		figure.translateToParent(t);
		figure.translateToAbsolute(t);
	}

	protected void makeRelative(IFigure figure, Translatable t) {
		figure.translateToRelative(t);
		figure.translateFromParent(t);
	}

	public int snapPoint(Request request, int snapOrientation, PrecisionPoint where, PrecisionPoint result) {
		PrecisionRectangle c = new PrecisionRectangle();
		int left = snapRectangle(request, snapOrientation, new PrecisionRectangle(where.preciseX(), where.preciseY(), 1, 1), c);
		result.setPreciseLocation(result.preciseX() + c.preciseX(), result.preciseY() + c.preciseY());
		return left;
	}

	public abstract int snapRectangle(Request request, int snapOrientation, PrecisionRectangle baseRect,
			PrecisionRectangle result);
}
