package com.dalrono.diagram.tools;

import com.dalrono.diagram.edit.figures.ElementFigure;
import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.requests.OrientationRequest;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.tools.AbstractTool;

/**
 * Tool that changes the orientation of the selected edit parts as soon as it is activated, then
 * hands back to the default tool.
 */
public abstract class OrientationTool extends AbstractTool {

	private List<?> selectedEditParts = Collections.emptyList();

	/**
	 * Sets the edit parts whose orientation changes.
	 */
	public void setSelectedEditParts(List<?> editParts) {
		selectedEditParts = editParts;
	}

	/**
	 * Creates the request for the selection, or null to change nothing.
	 * 
	 * @param origin the centre of the selection, in absolute coordinates
	 */
	protected abstract OrientationRequest createOrientationRequest(PrecisionPoint origin);

	/**
	 * Shows each part's feedback for the request and executes their commands as one, then loads
	 * the default tool.
	 */
	@Override
	public void activate() {
		super.activate();
		Rectangle bounds = null;
		for (Object part : selectedEditParts) {
			IFigure figure = ((GraphicalEditPart) part).getFigure();
			Rectangle r = new PrecisionRectangle(figure.getBounds());
			if (part instanceof ElementEditPart) {
				// the symbols' own extent: the element's figure is padded on the right and bottom
				figure = ((ElementEditPart) part).getMainFigure();
				PointList points = ((ElementFigure) figure).getHandlePoints();
				for (int i = 0; i < points.size(); i++) {
					Point p = points.getPoint(i);
					Rectangle q = new PrecisionRectangle(p.preciseX(), p.preciseY(), 0, 0);
					r = i == 0 ? q : r.union(q);
				}
				r.translate(figure.getBounds().getLocation());
			}
			figure.translateToAbsolute(r);
			bounds = bounds == null ? r : bounds.union(r);
		}
		OrientationRequest request = bounds == null ? null : createOrientationRequest(new PrecisionPoint(
				bounds.preciseX() + bounds.preciseWidth() / 2, bounds.preciseY() + bounds.preciseHeight() / 2));
		if (request != null) {
			CompoundCommand command = new CompoundCommand();
			for (Object part : selectedEditParts) {
				((EditPart) part).showTargetFeedback(request);
				command.add(((EditPart) part).getCommand(request));
			}
			if (command.canExecute()) {
				getDomain().getCommandStack().execute(command);
			}
			for (Object part : selectedEditParts) {
				((EditPart) part).eraseTargetFeedback(request);
			}
		}
		getDomain().loadDefaultTool();
	}
}
