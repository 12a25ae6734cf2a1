// Stand-in for draw2d's FreeformLayeredPane: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;

public class FreeformLayeredPane extends LayeredPane implements FreeformFigure {
	public Rectangle getFreeformExtent() { return FreeformLayer.extentOf(this); }

	public void setFreeformBounds(Rectangle bounds) { FreeformLayer.setFreeformBounds(this, bounds); }

	protected void primTranslate(int dx, int dy) { getBounds().translate(dx, dy); }
}
