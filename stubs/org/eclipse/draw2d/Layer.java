// Stand-in for draw2d's Layer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Point;

public class Layer extends Figure {
	public boolean containsPoint(int x, int y) {
		if (isOpaque())
			return super.containsPoint(x, y);
		Point p = new Point(x, y);
		translateFromParent(p);
		for (IFigure c : getChildren())
			if (c.isVisible() && c.containsPoint(p.x, p.y))
				return true;
		return false;
	}

	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (!isEnabled())
			return null;
		IFigure f = super.findFigureAt(x, y, search);
		return f == this && !isOpaque() ? null : f;
	}
}
