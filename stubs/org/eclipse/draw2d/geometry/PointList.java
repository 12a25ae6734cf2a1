// Stand-in for draw2d's PointList: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

import java.util.Arrays;

public class PointList implements Translatable {
	private int[] points = new int[0];
	private int size;

	public PointList() {
	}

	public PointList(int[] xy) {
		points = xy.clone();
		size = xy.length / 2;
	}

	public void addPoint(int x, int y) {
		if (points.length < size * 2 + 2)
			points = Arrays.copyOf(points, size * 4 + 4);
		points[size * 2] = x;
		points[size * 2 + 1] = y;
		size++;
	}

	public void addPoint(Point p) { addPoint(p.x, p.y); }

	public Point getPoint(int index) {
		java.util.Objects.checkIndex(index, size);
		return new Point(points[index * 2], points[index * 2 + 1]);
	}

	public void setPoint(Point p, int index) {
		java.util.Objects.checkIndex(index, size);
		points[index * 2] = p.x;
		points[index * 2 + 1] = p.y;
	}

	public Point getFirstPoint() { return getPoint(0); }

	public Point getLastPoint() { return getPoint(size - 1); }

	public int size() { return size; }

	public Rectangle getBounds() {
		Rectangle r = null;
		for (int i = 0; i < size; i++) {
			Rectangle p = new Rectangle(points[i * 2], points[i * 2 + 1], 1, 1);
			r = r == null ? p : r.union(p);
		}
		return r == null ? new Rectangle() : r;
	}

	/**
	 * Returns a fresh copy, where draw2d trims and returns its own backing array, so writes into
	 * that array change the list.
	 */
	public int[] toIntArray() { return Arrays.copyOf(points, size * 2); }

	public void performTranslate(int dx, int dy) {
		for (int i = 0; i < size; i++)
			setPoint(getPoint(i).translate(dx, dy), i);
	}

	public void performScale(double f) {
		for (int i = 0; i < size; i++) {
			Point p = getPoint(i);
			p.performScale(f);
			setPoint(p, i);
		}
	}
}
