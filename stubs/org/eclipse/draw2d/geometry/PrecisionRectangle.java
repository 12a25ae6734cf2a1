// Stand-in for draw2d's PrecisionRectangle: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

public class PrecisionRectangle extends Rectangle {
	private double px, py, pw, ph;

	public PrecisionRectangle() {
	}

	public PrecisionRectangle(double x, double y, double w, double h) { setPreciseBounds(x, y, w, h); }

	public PrecisionRectangle(Rectangle r) { this(r.preciseX(), r.preciseY(), r.preciseWidth(), r.preciseHeight()); }

	public PrecisionRectangle setPreciseBounds(double x, double y, double w, double h) {
		px = x;
		py = y;
		pw = w;
		ph = h;
		this.x = PrecisionPoint.round(x);
		this.y = PrecisionPoint.round(y);
		width = PrecisionPoint.round(x + w) - this.x;
		height = PrecisionPoint.round(y + h) - this.y;
		return this;
	}

	public void setPreciseX(double x) { setPreciseBounds(x, py, pw, ph); }

	public void setPreciseY(double y) { setPreciseBounds(px, y, pw, ph); }

	public void setPreciseWidth(double w) { setPreciseBounds(px, py, w, ph); }

	public void setPreciseHeight(double h) { setPreciseBounds(px, py, pw, h); }

	public Rectangle setBounds(int x, int y, int w, int h) { return setPreciseBounds(x, y, w, h); }

	public double preciseX() { return px; }

	public double preciseY() { return py; }

	public double preciseWidth() { return pw; }

	public double preciseHeight() { return ph; }

	public double preciseRight() { return px + pw; }

	public double preciseBottom() { return py + ph; }

	public PrecisionRectangle getPreciseCopy() { return new PrecisionRectangle(px, py, pw, ph); }

	public Rectangle getCopy() { return getPreciseCopy(); }

	public Point getLocation() { return new PrecisionPoint(px, py); }

	public Rectangle translate(Point p) { return setPreciseBounds(px + p.preciseX(), py + p.preciseY(), pw, ph); }

	public Rectangle expand(int h, int v) { return setPreciseBounds(px - h, py - v, pw + 2 * h, ph + 2 * v); }

	public Rectangle union(Rectangle r) {
		if (r == null)
			return this;
		double x1 = Math.min(px, r.preciseX()), y1 = Math.min(py, r.preciseY());
		return setPreciseBounds(x1, y1, Math.max(preciseRight(), r.preciseX() + r.preciseWidth()) - x1,
				Math.max(preciseBottom(), r.preciseY() + r.preciseHeight()) - y1);
	}

	public void performTranslate(int dx, int dy) { setPreciseBounds(px + dx, py + dy, pw, ph); }

	public void performScale(double f) { setPreciseBounds(px * f, py * f, pw * f, ph * f); }
}
