// Stand-in for GEF's CreationTool: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.tools;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.*;
import org.eclipse.gef.requests.*;

public class CreationTool extends TargetingTool {
	public CreationTool() {
		setDefaultCursor(Cursors.CROSS);
		setDisabledCursor(Cursors.NO);
	}

	/**
	 * The cast needs createTargetRequest to be overridden to return a CreateRequest, since
	 * TargetingTool's default gives a plain Request; GEF's CreationTool builds a CreateRequest and
	 * sets its factory.
	 */
	protected CreateRequest getCreateRequest() { return (CreateRequest) getTargetRequest(); }

	protected void updateTargetRequest() {
		PrecisionPoint p = new PrecisionPoint(getLocation());
		SnapToHelper h = getTargetEditPart() == null ? null : (SnapToHelper) getTargetEditPart().getAdapter(SnapToHelper.class);
		if (h != null)
			h.snapPoint(getTargetRequest(), PositionConstants.HORIZONTAL | PositionConstants.VERTICAL, new PrecisionPoint(getLocation()), p);
		getCreateRequest().setLocation(p);
	}

	protected boolean handleButtonDown(int button) {
		if (button != 1) {
			handleFinished();
			return true;
		}
		handleMove();
		return true;
	}

	protected boolean handleButtonUp(int button) {
		if (button == 1) {
			handleMove();
			eraseTargetFeedback();
			performCreation(button);
			handleFinished();
		}
		return true;
	}

	protected void performCreation(int button) {
		EditPartViewer v = getCurrentViewer();
		executeCurrentCommand();
		selectAddedObject(v);
	}

	protected void selectAddedObject(EditPartViewer viewer) {
		Object model = getCreateRequest().getNewObject(), part = model == null ? null : viewer.getEditPartRegistry().get(model);
		if (part instanceof EditPart && ((EditPart) part).isSelectable())
			viewer.select((EditPart) part);
	}
}
