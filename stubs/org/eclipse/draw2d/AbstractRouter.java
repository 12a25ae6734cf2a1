// Stand-in for draw2d's AbstractRouter: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Point;

public abstract class AbstractRouter implements ConnectionRouter {
	public void remove(Connection conn) {
	}

	protected Point getStartPoint(Connection conn) {
		return conn.getSourceAnchor().getLocation(conn.getTargetAnchor().getReferencePoint()).getCopy();
	}

	protected Point getEndPoint(Connection conn) {
		return conn.getTargetAnchor().getLocation(conn.getSourceAnchor().getReferencePoint()).getCopy();
	}
}
