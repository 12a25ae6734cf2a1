// Stand-in for GEF's DragTracker: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface DragTracker extends Tool {
}
