// Stand-in for GEF's MoveHandle: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.handles;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class MoveHandle extends AbstractHandle {
	/**
	 * No cursor is set here, whereas GEF's MoveHandle shows a SIZEALL cursor.
	 */
	public MoveHandle(GraphicalEditPart owner) {
		super(owner, null);
		setLocator(target -> {
			IFigure f = getOwnerFigure();
			Rectangle r = new PrecisionRectangle(f instanceof HandleBounds ? ((HandleBounds) f).getHandleBounds() : f.getBounds());
			f.translateToAbsolute(r);
			target.translateToRelative(r);
			target.setBounds(r.expand(2, 2));
		});
	}

	protected DragTracker createDragTracker() { return new DragEditPartsTracker(getOwner()); }

	public boolean containsPoint(int x, int y) {
		return super.containsPoint(x, y) && !getBounds().getCopy().expand(-2, -2).contains(x, y);
	}

	protected void paintFigure(Graphics g) {
		Rectangle r = getBounds();
		g.setForegroundColor(ColorConstants.menuBackgroundSelected);
		g.setLineStyle(Graphics.LINE_DOT);
		g.drawRectangle(r.x + 1, r.y + 1, r.width - 3, r.height - 3);
	}
}
