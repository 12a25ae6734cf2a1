// Stand-in for draw2d's Viewport: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

public class Viewport extends Figure {
	private IFigure contents;
	private int vx, vy;
	private Rectangle extent = new Rectangle();

	public void setContents(IFigure figure) {
		if (contents != null)
			remove(contents);
		contents = figure;
		if (figure != null)
			add(figure);
	}

	public Point getViewLocation() { return new Point(vx, vy); }

	/**
	 * Nothing clamps the location here; only the next layout does, and only for non-freeform
	 * contents, while draw2d's Viewport clamps it through its range models when set.
	 */
	public void setViewLocation(int x, int y) {
		if (x == vx && y == vy)
			return;
		vx = x;
		vy = y;
		revalidate();
		repaint();
	}

	Rectangle getExtent() { return extent; }

	protected boolean useLocalCoordinates() { return true; }

	public void translateToParent(Translatable t) { t.performTranslate(getBounds().x - vx, getBounds().y - vy); }

	public void translateFromParent(Translatable t) { t.performTranslate(vx - getBounds().x, vy - getBounds().y); }

	public Rectangle getClientArea(Rectangle rect) {
		return rect.setBounds(vx, vy, getBounds().width, getBounds().height);
	}

	private Rectangle computeExtent() {
		Rectangle view = getClientArea();
		if (contents instanceof FreeformFigure)
			return ((FreeformFigure) contents).getFreeformExtent().getCopy().union(view);
		Dimension d = contents.getPreferredSize(view.width, -1);
		return new Rectangle(0, 0, Math.max(d.width, view.width), Math.max(d.height, view.height));
	}

	protected void layout() {
		if (contents == null)
			return;
		extent = computeExtent();
		if (contents instanceof FreeformFigure)
			((FreeformFigure) contents).setFreeformBounds(extent);
		else {
			contents.setBounds(extent);
			vx = Math.max(0, Math.min(vx, extent.width - getBounds().width));
			vy = Math.max(0, Math.min(vy, extent.height - getBounds().height));
		}
	}

	public void validate() {
		super.validate();
		if (contents instanceof FreeformFigure && !extent.equals(computeExtent()))
			revalidate();
	}
}
