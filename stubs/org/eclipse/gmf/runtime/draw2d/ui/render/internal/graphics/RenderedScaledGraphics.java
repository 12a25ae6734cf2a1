// Stand-in for GMF's RenderedScaledGraphics (draw2d.ui.render): GMF's runtime is not served. The
// scaled graphics the diagram is painted through; this code draws no rendered (SVG) images, so
// the rendering options have nothing to act on.
package org.eclipse.gmf.runtime.draw2d.ui.render.internal.graphics;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScaledGraphics;

public class RenderedScaledGraphics extends ScaledGraphics {

	public RenderedScaledGraphics(Graphics g, boolean allowDelayRender, Dimension maxRenderSize) {
		super(g);
	}
}
