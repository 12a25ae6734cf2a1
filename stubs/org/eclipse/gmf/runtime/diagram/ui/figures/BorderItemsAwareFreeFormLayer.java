// Stand-in for GMF's BorderItemsAwareFreeFormLayer (diagram.ui): GMF's runtime is not served (of
// GMF only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import java.util.ArrayList;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Counts border items that stick out of a bordered node in the layer's extent and in painting, and
 * clips each child to those extended bounds.
 */
public class BorderItemsAwareFreeFormLayer extends FreeformLayer {

	private static Rectangle extendedBounds(IFigure f) {
		return f instanceof BorderedNodeFigure ? ((BorderedNodeFigure) f).getExtendedBounds() : f.getBounds();
	}

	@Override
	public Rectangle getFreeformExtent() {
		Rectangle r = super.getFreeformExtent();
		for (IFigure c : getChildren())
			if (c instanceof BorderedNodeFigure)
				r.union(extendedBounds(c));
		return r;
	}

	@Override
	protected void paintChildren(Graphics graphics) {
		Rectangle clip = graphics.getClip(new Rectangle());
		for (IFigure c : new ArrayList<>(getChildren())) {
			Rectangle b = extendedBounds(c);
			if (c.isVisible() && b.intersects(clip)) {
				graphics.clipRect(b);
				c.paint(graphics);
				graphics.restoreState();
			}
		}
	}
}
