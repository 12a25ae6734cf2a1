// Stand-in for draw2d's Dimension: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

public class Dimension implements Translatable {
	public int width, height;

	public Dimension() {
	}

	public Dimension(int w, int h) {
		width = w;
		height = h;
	}

	public Dimension(org.eclipse.swt.graphics.Point p) { this(p.x, p.y); }

	public Dimension expand(int w, int h) {
		width += w;
		height += h;
		return this;
	}

	public Dimension union(Dimension d) {
		width = Math.max(width, d.width);
		height = Math.max(height, d.height);
		return this;
	}

	public Dimension getCopy() { return new Dimension(width, height); }

	public boolean equals(int w, int h) { return width == w && height == h; }

	public boolean equals(Object o) { return o instanceof Dimension && equals(((Dimension) o).width, ((Dimension) o).height); }

	public int hashCode() { return width * 31 + height; }

	public void performTranslate(int dx, int dy) {
	}

	public void performScale(double f) {
		width = (int) Math.floor(width * f);
		height = (int) Math.floor(height * f);
	}

	public String toString() { return "Dimension(" + width + ", " + height + ")"; }
}
