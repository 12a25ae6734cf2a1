// Stand-in for draw2d's FreeformLayout: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Point;

public class FreeformLayout extends XYLayout {
	public Point getOrigin(IFigure parent) { return new Point(); }
}
