// Stand-in for GEF's CreateRequest: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;

public class CreateRequest extends Request {
	private CreationFactory factory;
	private Object newObject;
	private Point location;
	private Dimension size;

	public CreateRequest() { super(RequestConstants.REQ_CREATE); }

	public CreateRequest(Object type) { super(type); }

	public Object getNewObject() {
		if (newObject == null && factory != null)
			newObject = factory.getNewObject();
		return newObject;
	}

	public void setFactory(CreationFactory factory) { this.factory = factory; }

	public Point getLocation() { return location; }

	public void setLocation(Point p) { location = p; }

	public Dimension getSize() { return size; }

	public void setSize(Dimension d) { size = d; }
}
