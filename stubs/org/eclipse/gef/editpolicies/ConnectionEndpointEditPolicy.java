// Stand-in for GEF's ConnectionEndpointEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import java.util.*;
import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class ConnectionEndpointEditPolicy extends SelectionHandlesEditPolicy {
	protected List<Handle> createSelectionHandles() {
		List<Handle> l = new ArrayList<>();
		l.add(endHandle(true));
		l.add(endHandle(false));
		return l;
	}

	private Handle endHandle(boolean source) {
		return new AbstractHandle(getHost(), t -> {
			Connection c = (Connection) getHostFigure();
			if (c.getPoints().size() == 0)
				return;
			Point p = source ? c.getPoints().getFirstPoint() : c.getPoints().getLastPoint();
			c.translateToAbsolute(p);
			t.translateToRelative(p);
			t.setBounds(new Rectangle(p.x - 3, p.y - 3, 7, 7));
		}) {
			// Dragging an end handle moves the connection part here. GEF's endpoint handles use a
			// ConnectionEndpointTracker to reconnect that end.
			protected DragTracker createDragTracker() { return new DragEditPartsTracker(getOwner()); }

			protected void paintFigure(Graphics g) {
				g.setBackgroundColor(ColorConstants.menuBackgroundSelected);
				g.fillRectangle(getBounds());
			}
		};
	}
}
