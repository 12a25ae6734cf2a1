// Stand-in for GEF's RequestConstants: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface RequestConstants {
	String REQ_CONNECTION_START = "connection start", REQ_CONNECTION_END = "connection end",
			REQ_MOVE = "move", REQ_MOVE_CHILDREN = "move children", REQ_CREATE = "create child",
			REQ_ADD = "add children", REQ_DELETE = "delete", REQ_OPEN = "open", REQ_DIRECT_EDIT = "direct edit",
			REQ_SELECTION = "selection";
}
