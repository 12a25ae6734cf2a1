// Stand-in for GEF's Request: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import java.util.*;

public class Request {
	private Object type;
	private Map extendedData = new HashMap();

	public Request() {
	}

	public Request(Object type) { this.type = type; }

	public Object getType() { return type; }

	public void setType(Object type) { this.type = type; }

	public Map getExtendedData() { return extendedData; }

	public void setExtendedData(Map map) { extendedData = map; }
}
