// Stand-in for GEF's RequestConstants: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface RequestConstants {
	String REQ_CONNECTION_START = "connection start", REQ_CONNECTION_END = "connection end",
			REQ_RECONNECT_SOURCE = "Reconnection source", REQ_RECONNECT_TARGET = "Reconnection target",
			REQ_MOVE = "move", REQ_MOVE_CHILDREN = "move children", REQ_RESIZE = "resize",
			REQ_RESIZE_CHILDREN = "resize children", REQ_CREATE = "create child", REQ_ADD = "add children",
			REQ_ORPHAN = "orphan", REQ_ORPHAN_CHILDREN = "orphan children", REQ_CLONE = "clone",
			REQ_DELETE = "delete", REQ_DELETE_DEPENDANT = "delete dependant", REQ_OPEN = "open",
			REQ_DIRECT_EDIT = "direct edit", REQ_SELECTION = "selection";
}
