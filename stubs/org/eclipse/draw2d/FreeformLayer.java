// Stand-in for draw2d's FreeformLayer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;

public class FreeformLayer extends Layer implements FreeformFigure {
	/**
	 * The extent is recomputed on every call and not widened by the figure's insets, whereas
	 * draw2d caches it and adds the insets.
	 */
	static Rectangle extentOf(IFigure f) {
		Rectangle r = null;
		for (IFigure c : f.getChildren()) {
			Rectangle b = c instanceof FreeformFigure ? ((FreeformFigure) c).getFreeformExtent() : c.getBounds();
			r = r == null ? b.getCopy() : r.union(b);
		}
		return r == null ? new Rectangle() : r;
	}

	static void setFreeformBounds(IFigure f, Rectangle bounds) {
		f.setBounds(bounds);
		for (IFigure c : f.getChildren())
			if (c instanceof FreeformFigure)
				((FreeformFigure) c).setFreeformBounds(bounds);
	}

	public Rectangle getFreeformExtent() { return extentOf(this); }

	public void setFreeformBounds(Rectangle bounds) { setFreeformBounds(this, bounds); }

	protected void primTranslate(int dx, int dy) { getBounds().translate(dx, dy); }
}
