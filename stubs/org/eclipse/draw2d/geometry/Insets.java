// Stand-in for draw2d's Insets: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

public class Insets {
	public int top, left, bottom, right;

	public Insets() {
	}

	public Insets(int i) { this(i, i, i, i); }

	public Insets(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public int getWidth() { return left + right; }

	public int getHeight() { return top + bottom; }
}
