// Stand-in for GEF's Handle: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface Handle {
	DragTracker getDragTracker();
}
