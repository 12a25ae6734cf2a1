// Stand-in for GEF's NonResizableEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import java.util.*;
import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class NonResizableEditPolicy extends SelectionHandlesEditPolicy {
	private IFigure dragFeedback;

	protected List<Handle> createSelectionHandles() {
		List<Handle> l = new ArrayList<>();
		// Only a move handle is made here, while GEF's NonResizableHandleKit also adds corner
		// handles.
		l.add(new MoveHandle(getHost()));
		return l;
	}

	public boolean understandsRequest(Request r) { return REQ_MOVE.equals(r.getType()); }

	/**
	 * Moves are not checked against a drag-allowed flag, and align requests get no command here,
	 * unlike GEF.
	 */
	public Command getCommand(Request r) { return REQ_MOVE.equals(r.getType()) ? getMoveCommand((ChangeBoundsRequest) r) : null; }

	protected Command getMoveCommand(ChangeBoundsRequest request) {
		ChangeBoundsRequest r = new ChangeBoundsRequest(REQ_MOVE_CHILDREN);
		r.setEditParts(getHost());
		r.setMoveDelta(request.getMoveDelta());
		r.setLocation(request.getLocation());
		r.setExtendedData(request.getExtendedData());
		return getHost().getParent().getCommand(r);
	}

	public void showSourceFeedback(Request r) {
		if (REQ_MOVE.equals(r.getType()))
			showChangeBoundsFeedback((ChangeBoundsRequest) r);
	}

	public void eraseSourceFeedback(Request r) {
		if (dragFeedback != null)
			removeFeedback(dragFeedback);
		dragFeedback = null;
	}

	protected void showChangeBoundsFeedback(ChangeBoundsRequest request) {
		if (dragFeedback == null)
			dragFeedback = createDragSourceFeedbackFigure();
		Rectangle r = new PrecisionRectangle(getInitialFeedbackBounds());
		getHostFigure().translateToAbsolute(r);
		r = request.getTransformedRectangle(r);
		dragFeedback.translateToRelative(r);
		dragFeedback.setBounds(r);
	}

	protected IFigure createDragSourceFeedbackFigure() {
		RectangleFigure f = new RectangleFigure();
		f.setFill(false);
		f.setLineStyle(Graphics.LINE_DOT);
		f.setBounds(getInitialFeedbackBounds());
		addFeedback(f);
		return f;
	}

	protected Rectangle getInitialFeedbackBounds() { return getHostFigure().getBounds(); }
}
