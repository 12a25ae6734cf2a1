// Stand-in for GEF's GraphicalViewer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.draw2d.geometry.Point;

public interface GraphicalViewer extends EditPartViewer {
	Handle findHandleAt(Point p);
}
