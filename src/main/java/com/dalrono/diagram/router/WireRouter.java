package com.dalrono.diagram.router;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Routes wires rectilinearly between their anchors, with a corner where the anchors are not in
 * line.
 */
public class WireRouter extends AbstractRouter {

	/**
	 * The corner lies horizontally first: from (0,0) to (10,20) the wire passes through (10,0).
	 */
	public void route(Connection conn) {
		Point start = getStartPoint(conn), end = getEndPoint(conn);
		conn.translateToRelative(start);
		conn.translateToRelative(end);
		PointList points = new PointList();
		points.addPoint(start);
		if (start.x != end.x && start.y != end.y) {
			points.addPoint(end.x, start.y);
		}
		points.addPoint(end);
		conn.setPoints(points);
	}
}
