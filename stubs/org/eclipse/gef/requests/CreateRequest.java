// Stand-in for GEF's CreateRequest: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;

public class CreateRequest extends Request {
	private Point location;

	public CreateRequest() { super(RequestConstants.REQ_CREATE); }

	public CreateRequest(Object type) { super(type); }

	public Object getNewObject() { return null; }

	public Point getLocation() { return location; }

	public void setLocation(Point p) { location = p; }
}
