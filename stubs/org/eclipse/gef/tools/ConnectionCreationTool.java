// Stand-in for GEF's ConnectionCreationTool: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.tools;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.requests.*;

public class ConnectionCreationTool extends TargetingTool {
	private EditPart source;

	public ConnectionCreationTool() {
		setDefaultCursor(Cursors.CROSS);
		setDisabledCursor(Cursors.NO);
	}

	protected void updateTargetRequest() {
		// The cast needs createTargetRequest to be overridden to return a CreateConnectionRequest,
		// since TargetingTool's default gives a plain Request; GEF's connection tool builds that
		// request itself, with its factory.
		CreateConnectionRequest r = (CreateConnectionRequest) getTargetRequest();
		r.setType(source == null ? REQ_CONNECTION_START : REQ_CONNECTION_END);
		PrecisionPoint p = new PrecisionPoint(getLocation());
		EditPart c = getCurrentViewer().getContents();
		SnapToHelper h = c == null ? null : (SnapToHelper) c.getAdapter(SnapToHelper.class);
		if (h != null)
			h.snapPoint(r, PositionConstants.HORIZONTAL | PositionConstants.VERTICAL, new PrecisionPoint(getLocation()), p);
		r.setLocation(p);
	}

	protected Point getTargetingLocation() { return ((CreateConnectionRequest) getTargetRequest()).getLocation(); }

	protected boolean handleMove() {
		super.handleMove();
		if (source != null)
			source.showSourceFeedback(getTargetRequest());
		return true;
	}

	protected boolean handleDragInProgress() { return handleMove(); }

	protected boolean handleButtonDown(int button) {
		if (button != 1)
			handleFinished();
		else if (source == null) {
			handleMove();
			if (getCurrentCommand() != null && getTargetEditPart() != null) {
				source = getTargetEditPart();
				((CreateConnectionRequest) getTargetRequest()).setSourceEditPart(source);
				handleMove();
			}
		} else
			handleCreateConnection();
		return true;
	}

	protected boolean handleButtonUp(int button) {
		if (button == 1 && source != null && isInDrag())
			handleCreateConnection();
		return true;
	}

	protected void handleCreateConnection() {
		handleMove();
		source.eraseSourceFeedback(getTargetRequest());
		eraseTargetFeedback();
		executeCurrentCommand();
		source = null;
		handleFinished();
	}

	public void deactivate() {
		if (source != null)
			source.eraseSourceFeedback(getTargetRequest());
		source = null;
		super.deactivate();
	}
}
