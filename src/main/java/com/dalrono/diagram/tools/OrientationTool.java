package com.dalrono.diagram.tools;

import com.dalrono.diagram.requests.OrientationRequest;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionPoint;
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
			Rectangle r = figure.getBounds().getCopy();
			figure.translateToAbsolute(r);
			bounds = bounds == null ? r : bounds.union(r);
		}
		OrientationRequest request = bounds == null ? null : createOrientationRequest(
				new PrecisionPoint(bounds.x + bounds.width / 2.0, bounds.y + bounds.height / 2.0));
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
