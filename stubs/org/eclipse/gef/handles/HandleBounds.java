// Stand-in for GEF's HandleBounds: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.handles;

import org.eclipse.draw2d.geometry.Rectangle;

public interface HandleBounds {
	Rectangle getHandleBounds();
}
