// Stand-in for GEF's LocationRequest: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

public class LocationRequest extends Request {
	private Point location;

	public LocationRequest() {
	}

	public LocationRequest(Object type) { super(type); }

	public Point getLocation() { return location; }

	public void setLocation(Point p) { location = p; }
}
