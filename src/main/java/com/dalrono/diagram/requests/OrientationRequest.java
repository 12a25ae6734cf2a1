package com.dalrono.diagram.requests;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

/**
 * A request to change the orientation of the selected objects about an origin, given in absolute
 * coordinates.
 */
public class OrientationRequest extends Request {

	private Point origin;

	/**
	 * Creates an orientation request of the given type.
	 */
	public OrientationRequest(String type) {
		super(type);
	}

	/**
	 * @return the point the orientation changes about, or null
	 */
	public Point getOrigin() {
		return origin;
	}

	/**
	 * Sets the point the orientation changes about.
	 */
	public void setOrigin(Point origin) {
		this.origin = origin;
	}
}
