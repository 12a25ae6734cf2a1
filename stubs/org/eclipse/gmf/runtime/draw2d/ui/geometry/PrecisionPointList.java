// Stand-in for GMF's PrecisionPointList (draw2d.ui geometry): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.draw2d.ui.geometry;

import java.util.Arrays;
import java.util.Objects;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

public class PrecisionPointList extends PointList {

	private double[] xy = new double[0];

	public PrecisionPointList() {
	}

	public PrecisionPointList(double[] points) {
		for (int i = 0; i + 1 < points.length; i += 2)
			addPrecisionPoint(points[i], points[i + 1]);
	}

	public void addPrecisionPoint(double x, double y) {
		int n = size();
		if (xy.length < n * 2 + 2)
			xy = Arrays.copyOf(xy, n * 4 + 4);
		xy[n * 2] = x;
		xy[n * 2 + 1] = y;
		PrecisionPoint p = new PrecisionPoint(x, y);
		super.addPoint(p.x, p.y);
	}

	@Override
	public void addPoint(int x, int y) {
		addPrecisionPoint(x, y);
	}

	@Override
	public void addPoint(Point p) {
		addPrecisionPoint(p.preciseX(), p.preciseY());
	}

	@Override
	public Point getPoint(int index) {
		Objects.checkIndex(index, size());
		return new PrecisionPoint(xy[index * 2], xy[index * 2 + 1]);
	}

	@Override
	public void setPoint(Point p, int index) {
		Objects.checkIndex(index, size());
		xy[index * 2] = p.preciseX();
		xy[index * 2 + 1] = p.preciseY();
		PrecisionPoint q = new PrecisionPoint(p.preciseX(), p.preciseY());
		super.setPoint(q, index);
	}

	public void performTranslate(Point p) {
		for (int i = 0; i < size(); i++)
			setPoint(new PrecisionPoint(xy[i * 2] + p.preciseX(), xy[i * 2 + 1] + p.preciseY()), i);
	}

	@Override
	public void performTranslate(int dx, int dy) {
		performTranslate(new Point(dx, dy));
	}

	public double[] toDoubleArray() {
		return Arrays.copyOf(xy, size() * 2);
	}
}
