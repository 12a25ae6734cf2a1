// Stand-in for GEF's FreeformGraphicalRootEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.swt.graphics.Color;

public class FreeformGraphicalRootEditPart extends SimpleRootEditPart implements LayerConstants, LayerManager {
	private LayeredPane innerLayers, printableLayers;

	protected IFigure createFigure() {
		Viewport v = new Viewport();
		innerLayers = new FreeformLayeredPane();
		createLayers(innerLayers);
		v.setContents(innerLayers);
		return v;
	}

	/**
	 * No GUIDE_LAYER is added, so getLayer(GUIDE_LAYER) gives null here, unlike GEF, which adds a
	 * GuideLayer.
	 */
	protected void createLayers(LayeredPane pane) {
		pane.add(createGridLayer(), GRID_LAYER);
		pane.add(getPrintableLayers(), PRINTABLE_LAYERS);
		pane.add(new FreeformLayer(), HANDLE_LAYER);
		FreeformLayer feedback = new FreeformLayer();
		feedback.setEnabled(false);
		pane.add(feedback, FEEDBACK_LAYER);
	}

	/** A layer painting light lines at the viewer's grid spacing while its grid is visible. */
	protected Layer createGridLayer() {
		return new FreeformLayer() {
			protected void paintFigure(Graphics g) {
				// The grid origin property is not read, so lines always fall on multiples of the
				// spacing, unlike GEF's GridLayer, which uses SnapToGrid.PROPERTY_GRID_ORIGIN.
				Dimension d = (Dimension) getViewer().getProperty(SnapToGrid.PROPERTY_GRID_SPACING);
				if (!Boolean.TRUE.equals(getViewer().getProperty(SnapToGrid.PROPERTY_GRID_VISIBLE)) || d == null
						|| d.width <= 0 || d.height <= 0)
					return;
				Rectangle r = g.getClip(new Rectangle());
				g.setForegroundColor(new Color(225, 225, 225));
				for (int x = r.x - Math.floorMod(r.x, d.width); x < r.right(); x += d.width)
					g.drawLine(x, r.y, x, r.bottom());
				for (int y = r.y - Math.floorMod(r.y, d.height); y < r.bottom(); y += d.height)
					g.drawLine(r.x, y, r.right(), y);
			}
		};
	}

	protected LayeredPane getPrintableLayers() {
		if (printableLayers == null)
			printableLayers = createPrintableLayers();
		return printableLayers;
	}

	protected LayeredPane createPrintableLayers() {
		FreeformLayeredPane pane = new FreeformLayeredPane();
		pane.add(new FreeformLayer(), PRIMARY_LAYER);
		pane.add(new ConnectionLayer(), CONNECTION_LAYER);
		return pane;
	}

	public IFigure getLayer(Object key) {
		getFigure();
		IFigure l = innerLayers.getLayer(key);
		return l != null ? l : getPrintableLayers().getLayer(key);
	}

	public IFigure getContentPane() { return getLayer(PRIMARY_LAYER); }
}
