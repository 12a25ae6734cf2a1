// Stand-in for GMF's MapModeGraphics (draw2d.ui): GMF's runtime is not served. Paints a diagram
// measured in logical units on a graphics measured in pixels.
package org.eclipse.gmf.runtime.draw2d.ui.internal.graphics;

import org.eclipse.draw2d.Graphics;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

public class MapModeGraphics extends ScaledGraphics {

	public MapModeGraphics(Graphics graphics, IMapMode mapMode) {
		super(graphics);
		double pixelsPerUnit = mapMode.LPtoDP(100000) / 100000.0;
		if (pixelsPerUnit != 1)
			graphics.scale(pixelsPerUnit);
	}
}
