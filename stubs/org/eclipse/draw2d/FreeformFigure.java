// Stand-in for draw2d's FreeformFigure: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;

public interface FreeformFigure extends IFigure {
	Rectangle getFreeformExtent();

	void setFreeformBounds(Rectangle bounds);
}
