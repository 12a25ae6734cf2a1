// Stand-in for draw2d's Polyline: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

public class Polyline extends Shape {
	/**
	 * Fixed at 2, whereas draw2d's Polyline lets setTolerance change it.
	 */
	private static final int TOLERANCE = 2;
	private PointList points = new PointList();

	public Polyline() {
		setFill(false);
		bounds = null;
	}

	public PointList getPoints() { return points; }

	public void setPoints(PointList points) {
		repaint();
		this.points = points;
		bounds = null;
		fireFigureMoved();
		repaint();
	}

	public Rectangle getBounds() {
		if (bounds == null) {
			int e = (int) Math.ceil(getLineWidthFloat() / 2) + 1;
			bounds = points.getBounds().expand(e, e);
		}
		return bounds;
	}

	public void setLineWidthFloat(float w) {
		bounds = null;
		super.setLineWidthFloat(w);
	}

	protected void primTranslate(int dx, int dy) {
		points.performTranslate(dx, dy);
		bounds = null;
	}

	public boolean containsPoint(int x, int y) {
		if (!getBounds().contains(x, y))
			return false;
		double tol = TOLERANCE + getLineWidthFloat() / 2;
		for (int i = 1; i < points.size(); i++) {
			Point a = points.getPoint(i - 1), b = points.getPoint(i);
			double dx = b.x - a.x, dy = b.y - a.y, len = dx * dx + dy * dy;
			double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len));
			if (Math.hypot(x - a.x - t * dx, y - a.y - t * dy) <= tol)
				return true;
		}
		for (IFigure c : getChildren())
			if (c.containsPoint(x, y))
				return true;
		return false;
	}

	protected void fillShape(Graphics graphics) {
	}

	protected void outlineShape(Graphics graphics) { graphics.drawPolyline(points); }
}
