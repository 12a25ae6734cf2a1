/*
 * Root edit part that builds the diagram's layer stack and its scaled graphics. The printable
 * layers are a freeform pane holding a border-item-aware primary layer, a WireConnectionLayer for
 * connections and a plain decoration layer. The nested layered pane draws through
 * RenderedScaledGraphics, with rendered images capped at 1000 by 1000.
 */
package com.dalrono.diagram.edit.parts;

import com.dalrono.diagram.edit.figures.WireConnectionLayer;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.MapModeGraphics;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScalableFreeformLayeredPane;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScaledGraphics;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.render.internal.graphics.RenderedScaledGraphics;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.swt.graphics.LineAttributes;

public class DiagramRootEditPart
    extends org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart {

  public DiagramRootEditPart(MeasurementUnit mu) {
    super(mu);
  }

  protected ScalableFreeformLayeredPane createScalableFreeformLayeredPane() {
    return new DiagramRootEditPart.DiagramScalableFreeformLayeredPane(
        getMapMode());
  }

  /**
   * Draw2D paints later children on top, so this add order puts connections over shapes and
   * decorations over both.
   */
  protected LayeredPane createPrintableLayers() {
    FreeformLayeredPane layeredPane = new FreeformLayeredPane();
    layeredPane.add(new BorderItemsAwareFreeFormLayer(), PRIMARY_LAYER);
    layeredPane.add(new WireConnectionLayer(), CONNECTION_LAYER);
    layeredPane.add(new FreeformLayer(), DECORATION_PRINTABLE_LAYER);
    return layeredPane;
  }

  protected static class DiagramScalableFreeformLayeredPane
      extends org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart.DiagramScalableFreeformLayeredPane {

    /**
     * Upper bound on rendered image size, handed to RenderedScaledGraphics on each call to
     * createScaledGraphics.
     */
    private static final Dimension MAX_RENDERED_IMAGE_SIZE = new Dimension(
        1000, 1000);

    public DiagramScalableFreeformLayeredPane(IMapMode mm) {
      super(mm);
    }

    protected ScaledGraphics createScaledGraphics(MapModeGraphics gmm) {
      // Only the line width is taken over from the line attributes
      return new RenderedScaledGraphics(gmm, true, MAX_RENDERED_IMAGE_SIZE) {

        // The width is passed as a float to the wrapped graphics, so fractional widths are kept.
        public void setLineAttributes(LineAttributes attributes) {
          getGraphics().setLineWidthFloat(attributes.width);
        }
      };

    }

  }
}
