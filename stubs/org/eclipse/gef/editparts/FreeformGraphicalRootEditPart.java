// Stand-in for GEF's FreeformGraphicalRootEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.*;
import org.eclipse.gef.LayerConstants;

public class FreeformGraphicalRootEditPart extends SimpleRootEditPart implements LayerConstants, LayerManager {
	private LayeredPane innerLayers, printableLayers;

	protected IFigure createFigure() {
		Viewport v = new Viewport();
		innerLayers = new FreeformLayeredPane();
		createLayers(innerLayers);
		v.setContents(innerLayers);
		return v;
	}

	protected void createLayers(LayeredPane pane) {
		pane.add(getPrintableLayers(), PRINTABLE_LAYERS);
		pane.add(new FreeformLayer(), HANDLE_LAYER);
		FreeformLayer feedback = new FreeformLayer();
		feedback.setEnabled(false);
		pane.add(feedback, FEEDBACK_LAYER);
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
