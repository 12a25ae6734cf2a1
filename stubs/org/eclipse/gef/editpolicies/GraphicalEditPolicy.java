// Stand-in for GEF's GraphicalEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.*;
import org.eclipse.gef.editparts.LayerManager;

public abstract class GraphicalEditPolicy extends AbstractEditPolicy {
	public GraphicalEditPart getHost() { return (GraphicalEditPart) super.getHost(); }

	protected IFigure getHostFigure() { return getHost().getFigure(); }

	protected IFigure getLayer(Object key) { return LayerManager.Helper.find(getHost()).getLayer(key); }

	protected IFigure getFeedbackLayer() { return getLayer(LayerConstants.FEEDBACK_LAYER); }

	protected void addFeedback(IFigure figure) { getFeedbackLayer().add(figure); }

	protected void removeFeedback(IFigure figure) { getFeedbackLayer().remove(figure); }
}
