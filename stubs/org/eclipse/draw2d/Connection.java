// Stand-in for draw2d's Connection: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.PointList;

public interface Connection extends IFigure {
	void setConnectionRouter(ConnectionRouter router);

	ConnectionAnchor getSourceAnchor();

	ConnectionAnchor getTargetAnchor();

	void setSourceAnchor(ConnectionAnchor anchor);

	void setTargetAnchor(ConnectionAnchor anchor);

	PointList getPoints();

	void setPoints(PointList list);
}
