// Stand-in for draw2d's Rectangle: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

public class Rectangle implements Translatable {
	public static final Rectangle SINGLETON = new Rectangle();
	public int x, y, width, height;

	public Rectangle() {
	}

	public Rectangle(int x, int y, int width, int height) { setBounds(x, y, width, height); }

	public Rectangle(Point p, Dimension d) { this(p.x, p.y, d.width, d.height); }

	public Rectangle(Rectangle r) { this(r.x, r.y, r.width, r.height); }

	public Rectangle setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		return this;
	}

	public Rectangle setBounds(Rectangle r) { return setBounds(r.x, r.y, r.width, r.height); }

	public Rectangle setLocation(int x, int y) { return setBounds(x, y, width, height); }

	public Rectangle setSize(Dimension d) { return setBounds(x, y, d.width, d.height); }

	public double preciseX() { return x; }

	public double preciseY() { return y; }

	public double preciseWidth() { return width; }

	public double preciseHeight() { return height; }

	public int right() { return x + width; }

	public int bottom() { return y + height; }

	public Point getLocation() { return new Point(x, y); }

	public Point getCenter() { return new Point(x + width / 2, y + height / 2); }

	public Dimension getSize() { return new Dimension(width, height); }

	public Rectangle getCopy() { return new Rectangle(this); }

	public Rectangle translate(int dx, int dy) {
		performTranslate(dx, dy);
		return this;
	}

	public Rectangle translate(Point p) { return translate(p.x, p.y); }

	public Rectangle getTranslated(Point p) { return getCopy().translate(p); }

	public Rectangle expand(int h, int v) { return setBounds(x - h, y - v, width + 2 * h, height + 2 * v); }

	/**
	 * Null insets throw a NullPointerException here, where draw2d returns the rectangle unchanged.
	 */
	public Rectangle crop(Insets i) {
		return setBounds(x + i.left, y + i.top, width - i.getWidth(), height - i.getHeight());
	}

	public Rectangle union(Rectangle r) {
		if (r == null)
			return this;
		int x1 = Math.min(x, r.x), y1 = Math.min(y, r.y);
		return setBounds(x1, y1, Math.max(right(), r.right()) - x1, Math.max(bottom(), r.bottom()) - y1);
	}

	public boolean intersects(Rectangle r) { return r.x < right() && r.y < bottom() && x < r.right() && y < r.bottom(); }

	public boolean contains(int px, int py) { return px >= x && py >= y && px < right() && py < bottom(); }

	public boolean contains(Point p) { return contains(p.x, p.y); }

	public boolean isEmpty() { return width <= 0 || height <= 0; }

	public void performTranslate(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public void performScale(double f) {
		int x1 = (int) Math.floor(x * f), y1 = (int) Math.floor(y * f);
		setBounds(x1, y1, (int) Math.ceil(right() * f) - x1, (int) Math.ceil(bottom() * f) - y1);
	}

	public boolean equals(Object o) {
		return o instanceof Rectangle && ((Rectangle) o).getLocation().equals(getLocation())
				&& ((Rectangle) o).getSize().equals(getSize());
	}

	public int hashCode() { return getLocation().hashCode() * 31 + getSize().hashCode(); }

	public String toString() { return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")"; }
}
