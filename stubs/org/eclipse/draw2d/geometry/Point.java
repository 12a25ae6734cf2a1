// Stand-in for draw2d's Point: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

public class Point implements Translatable {
	public static final Point SINGLETON = new Point();
	public int x, y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public double preciseX() { return x; }

	public double preciseY() { return y; }

	public Point translate(int dx, int dy) {
		performTranslate(dx, dy);
		return this;
	}

	public Point getTranslated(int dx, int dy) { return getCopy().translate(dx, dy); }

	public Point getNegated() { return new Point(-x, -y); }

	public Point getCopy() { return new Point(x, y); }

	public double getDistance(Point p) { return Math.hypot(p.preciseX() - preciseX(), p.preciseY() - preciseY()); }

	public void performTranslate(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public void performScale(double f) {
		x = (int) Math.floor(x * f);
		y = (int) Math.floor(y * f);
	}

	public boolean equals(Object o) { return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y; }

	public int hashCode() { return x * 31 + y; }

	public String toString() { return "Point(" + x + ", " + y + ")"; }
}
