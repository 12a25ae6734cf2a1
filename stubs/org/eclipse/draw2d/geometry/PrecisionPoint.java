// Stand-in for draw2d's PrecisionPoint: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

public class PrecisionPoint extends Point {
	private double px, py;

	public PrecisionPoint() {
	}

	public PrecisionPoint(double x, double y) { setPreciseLocation(x, y); }

	public PrecisionPoint(Point p) { this(p.preciseX(), p.preciseY()); }

	static int round(double d) { return (int) Math.floor(d + 1e-9); }

	public PrecisionPoint setPreciseLocation(double x, double y) {
		px = x;
		py = y;
		this.x = round(x);
		this.y = round(y);
		return this;
	}

	public double preciseX() { return px; }

	public double preciseY() { return py; }

	public Point getCopy() { return new PrecisionPoint(px, py); }

	public Point getNegated() { return new PrecisionPoint(-px, -py); }

	public void performTranslate(int dx, int dy) { setPreciseLocation(px + dx, py + dy); }

	public void performScale(double f) { setPreciseLocation(px * f, py * f); }
}
