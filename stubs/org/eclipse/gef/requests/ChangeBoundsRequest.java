// Stand-in for GEF's ChangeBoundsRequest: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

import org.eclipse.draw2d.geometry.*;

public class ChangeBoundsRequest extends GroupRequest {
	private Point moveDelta = new Point(), location;

	public ChangeBoundsRequest() {
	}

	public ChangeBoundsRequest(Object type) { super(type); }

	public Point getMoveDelta() { return moveDelta; }

	public void setMoveDelta(Point p) { moveDelta = p; }

	public Point getLocation() { return location; }

	public void setLocation(Point p) { location = p; }

	public Rectangle getTransformedRectangle(Rectangle rect) {
		return new PrecisionRectangle(rect).translate(moveDelta);
	}
}
