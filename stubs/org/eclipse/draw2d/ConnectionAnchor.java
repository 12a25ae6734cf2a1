// Stand-in for draw2d's ConnectionAnchor: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Point;

public interface ConnectionAnchor {
	void addAnchorListener(AnchorListener listener);

	void removeAnchorListener(AnchorListener listener);

	Point getLocation(Point reference);

	IFigure getOwner();

	Point getReferencePoint();
}
