// Stand-in for GEF's SnapToGrid: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.draw2d.geometry.*;

public class SnapToGrid extends SnapToHelper {
	public static final String PROPERTY_GRID_ENABLED = "SnapToGrid.isEnabled", PROPERTY_GRID_VISIBLE = "SnapToGrid.isVisible",
			PROPERTY_GRID_SPACING = "SnapToGrid.GridSpacing", PROPERTY_GRID_ORIGIN = "SnapToGrid.GridOrigin";
	public static final int DEFAULT_GRID_SIZE = 12;
	protected GraphicalEditPart container;
	protected int gridX, gridY;
	protected Point origin;

	public SnapToGrid(GraphicalEditPart container) {
		this.container = container;
		Dimension d = (Dimension) container.getViewer().getProperty(PROPERTY_GRID_SPACING);
		gridX = d == null ? DEFAULT_GRID_SIZE : d.width;
		gridY = d == null ? DEFAULT_GRID_SIZE : d.height;
		origin = (Point) container.getViewer().getProperty(PROPERTY_GRID_ORIGIN);
		if (origin == null)
			origin = new Point();
	}

	public int snapRectangle(Request request, int snap, PrecisionRectangle base, PrecisionRectangle result) {
		PrecisionRectangle r = base.getPreciseCopy(), c = new PrecisionRectangle();
		makeRelative(container.getContentPane(), r);
		makeRelative(container.getContentPane(), c);
		// Only the left and top edges snap here, by moving x and y. EAST and SOUTH bits stay set
		// and width and height are never changed, whereas GEF's SnapToGrid also snaps right and
		// bottom edges.
		if ((snap & (HORIZONTAL | WEST)) != 0 && gridX > 0) {
			c.setPreciseX(c.preciseX() - Math.IEEEremainder(r.preciseX() - origin.x, gridX));
			snap &= ~(HORIZONTAL | WEST);
		}
		if ((snap & (VERTICAL | NORTH)) != 0 && gridY > 0) {
			c.setPreciseY(c.preciseY() - Math.IEEEremainder(r.preciseY() - origin.y, gridY));
			snap &= ~(VERTICAL | NORTH);
		}
		makeAbsolute(container.getContentPane(), c);
		result.setPreciseX(result.preciseX() + c.preciseX());
		result.setPreciseY(result.preciseY() + c.preciseY());
		return snap;
	}
}
