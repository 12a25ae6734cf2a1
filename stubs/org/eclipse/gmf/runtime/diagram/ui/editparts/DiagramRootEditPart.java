// Stand-in for GMF's DiagramRootEditPart (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScalableFreeformLayeredPane;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeTypes;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;

public class DiagramRootEditPart extends FreeformGraphicalRootEditPart {

	public static final String DECORATION_PRINTABLE_LAYER = "Decoration Printable Layer";

	public static final String DECORATION_UNPRINTABLE_LAYER = "Decoration Unprintable Layer";

	private static final String SCALABLE_LAYERS = "Scalable Layers";

	private final IMapMode mapMode;

	private PreferencesHint preferencesHint = PreferencesHint.USE_DEFAULTS;

	public DiagramRootEditPart(MeasurementUnit measurementUnit) {
		mapMode = measurementUnit == MeasurementUnit.PIXEL_LITERAL ? MapModeTypes.IDENTITY_MM : MapModeTypes.HIMETRIC_MM;
	}

	public IMapMode getMapMode() {
		return mapMode;
	}

	public PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}

	public void setPreferencesHint(PreferencesHint preferencesHint) {
		this.preferencesHint = preferencesHint;
	}

	protected ScalableFreeformLayeredPane createScalableFreeformLayeredPane() {
		return new DiagramScalableFreeformLayeredPane(getMapMode());
	}

	@Override
	protected void createLayers(LayeredPane layeredPane) {
		// This stub puts only the grid and printable layers into the scaled pane, while GMF's
		// DiagramRootEditPart also places page-break and scaled-feedback layers there.
		ScalableFreeformLayeredPane scaled = createScalableFreeformLayeredPane();
		scaled.add(createGridLayer(), GRID_LAYER);
		scaled.add(getPrintableLayers(), PRINTABLE_LAYERS);
		layeredPane.add(scaled, SCALABLE_LAYERS);
		layeredPane.add(new FreeformLayer(), DECORATION_UNPRINTABLE_LAYER);
		layeredPane.add(new FreeformLayer(), HANDLE_LAYER);
		FreeformLayer feedback = new FreeformLayer();
		feedback.setEnabled(false);
		layeredPane.add(feedback, FEEDBACK_LAYER);
	}

	/** The printable layers lie in the scalable pane, so they are answered here. */
	@Override
	public IFigure getLayer(Object key) {
		return PRINTABLE_LAYERS.equals(key) ? getPrintableLayers() : super.getLayer(key);
	}

	@Override
	protected LayeredPane createPrintableLayers() {
		FreeformLayeredPane layeredPane = new FreeformLayeredPane();
		layeredPane.add(new BorderItemsAwareFreeFormLayer(), PRIMARY_LAYER);
		layeredPane.add(new ConnectionLayer(), CONNECTION_LAYER);
		layeredPane.add(new FreeformLayer(), DECORATION_PRINTABLE_LAYER);
		return layeredPane;
	}

	public static class DiagramScalableFreeformLayeredPane extends ScalableFreeformLayeredPane {

		public DiagramScalableFreeformLayeredPane(IMapMode mapMode) {
			super(mapMode);
		}
	}
}
