// Stand-in for GMF's BorderItemLocator (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class BorderItemLocator implements IBorderItemLocator {

	private final IFigure parentFigure;

	private int preferredSide, currentSide;

	private Dimension borderItemOffset = new Dimension(1, 1);

	private Rectangle constraint;

	public BorderItemLocator(int preferredSide, IFigure parentFigure) {
		this.preferredSide = currentSide = preferredSide;
		this.parentFigure = parentFigure;
	}

	public IFigure getParentFigure() {
		return parentFigure;
	}

	protected Rectangle getParentBorder() {
		return parentFigure.getBounds().getCopy();
	}

	protected Dimension getSize(IFigure borderItem) {
		return borderItem.getPreferredSize().getCopy();
	}

	public void setPreferredSideOfParent(int side) {
		preferredSide = side;
	}

	@Override
	public int getCurrentSideOfParent() {
		return currentSide;
	}

	public void setCurrentSideOfParent(int side) {
		currentSide = side;
	}

	public Dimension getBorderItemOffset() {
		return borderItemOffset;
	}

	public void setBorderItemOffset(Dimension offset) {
		borderItemOffset = offset;
	}

	@Override
	public void setConstraint(Rectangle constraint) {
		this.constraint = constraint;
	}

	@Override
	public void relocate(IFigure borderItem) {
		Rectangle r;
		if (constraint == null)
			r = new Rectangle(getPreferredLocation(preferredSide, borderItem), getSize(borderItem));
		else
			r = getValidLocation(constraint.getTranslated(getParentBorder().getLocation()), borderItem);
		borderItem.setBounds(r);
		currentSide = findClosestSideOfParent(r, getParentBorder());
	}

	@Override
	public Rectangle getValidLocation(Rectangle proposedLocation, IFigure borderItem) {
		Rectangle p = getParentBorder();
		Rectangle r = new Rectangle(proposedLocation.getLocation(), getSize(borderItem));
		Dimension o = getBorderItemOffset();
		// Each border item is snapped to its nearest side on its own in this stub, unlike GMF's
		// locator, which also moves an item clear of other border items it would overlap.
		int side = findClosestSideOfParent(r, p);
		if (side == PositionConstants.WEST || side == PositionConstants.EAST) {
			r.x = side == PositionConstants.WEST ? p.x - r.width + o.width : p.right() - o.width;
			r.y = Math.max(p.y, Math.min(r.y, p.bottom() - r.height));
		} else {
			r.y = side == PositionConstants.NORTH ? p.y - r.height + o.height : p.bottom() - o.height;
			r.x = Math.max(p.x, Math.min(r.x, p.right() - r.width));
		}
		return r;
	}

	protected static int findClosestSideOfParent(Rectangle proposedLocation, Rectangle parentBorder) {
		Point c = proposedLocation.getCenter();
		int west = c.x - parentBorder.x, east = parentBorder.right() - c.x;
		int north = c.y - parentBorder.y, south = parentBorder.bottom() - c.y;
		int min = Math.min(Math.min(west, east), Math.min(north, south));
		return min == west ? PositionConstants.WEST : min == east ? PositionConstants.EAST
				: min == north ? PositionConstants.NORTH : PositionConstants.SOUTH;
	}

	protected Point getPreferredLocation(int side, IFigure borderItem) {
		Rectangle p = getParentBorder();
		Dimension size = getSize(borderItem);
		Dimension o = getBorderItemOffset();
		switch (side) {
		case PositionConstants.WEST:
			return new Point(p.x - size.width + o.width, p.y + (p.height - size.height) / 2);
		case PositionConstants.EAST:
			return new Point(p.right() - o.width, p.y + (p.height - size.height) / 2);
		case PositionConstants.NORTH:
			return new Point(p.x + (p.width - size.width) / 2, p.y - size.height + o.height);
		default:
			return new Point(p.x + (p.width - size.width) / 2, p.bottom() - o.height);
		}
	}
}
