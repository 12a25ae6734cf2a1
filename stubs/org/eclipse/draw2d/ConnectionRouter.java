// Stand-in for draw2d's ConnectionRouter: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

public interface ConnectionRouter {
	ConnectionRouter NULL = new AbstractRouter() {
		public void route(Connection conn) {
			PointList l = new PointList();
			Point p = getStartPoint(conn);
			conn.translateToRelative(p);
			l.addPoint(p);
			p = getEndPoint(conn);
			conn.translateToRelative(p);
			l.addPoint(p);
			conn.setPoints(l);
		}
	};

	void remove(Connection conn);

	void route(Connection conn);
}
