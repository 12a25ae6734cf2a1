package com.dalrono.library.diagram.geometry;

/**
 * A list of points in doubles, as a symbol's path data gives them.
 */
public class PrecisionPointList extends org.eclipse.gmf.runtime.draw2d.ui.geometry.PrecisionPointList {

	/**
	 * Creates the list of the x, y pairs given.
	 */
	public PrecisionPointList(double[] points) {
		super(points);
	}
}
