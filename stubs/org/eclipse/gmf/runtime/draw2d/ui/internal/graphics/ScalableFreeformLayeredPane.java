// Stand-in for GMF's ScalableFreeformLayeredPane (draw2d.ui): GMF's runtime is not served. The
// diagram's layers, measured in the diagram's logical units and painted in pixels.
package org.eclipse.gmf.runtime.draw2d.ui.internal.graphics;

import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

public class ScalableFreeformLayeredPane extends FreeformLayeredPane {

	private final IMapMode mapMode;

	public ScalableFreeformLayeredPane(IMapMode mapMode) {
		this.mapMode = mapMode;
	}

	@Override
	protected void paintClientArea(Graphics graphics) {
		graphics.pushState();
		super.paintClientArea(createScaledGraphics(new MapModeGraphics(graphics, mapMode)));
		graphics.popState();
	}

	protected ScaledGraphics createScaledGraphics(MapModeGraphics gmm) {
		return new ScaledGraphics(gmm);
	}

	@Override
	public void translateToParent(Translatable t) {
		mapMode.LPtoDP(t);
	}

	@Override
	public void translateFromParent(Translatable t) {
		mapMode.DPtoLP(t);
	}
}
