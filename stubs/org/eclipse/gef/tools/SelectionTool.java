// Stand-in for GEF's SelectionTool: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.tools;

import org.eclipse.gef.*;
import org.eclipse.gef.requests.LocationRequest;
import org.eclipse.swt.events.*;

public class SelectionTool extends TargetingTool {
	private DragTracker tracker;

	protected Request createTargetRequest() { return new LocationRequest(REQ_SELECTION); }

	protected void updateTargetRequest() { ((LocationRequest) getTargetRequest()).setLocation(getLocation()); }

	protected EditPartViewer.Conditional getTargetingConditional() { return EditPart::isSelectable; }

	protected boolean handleButtonDown(int button) {
		EditPartViewer v = getCurrentViewer();
		Handle h = v instanceof GraphicalViewer ? ((GraphicalViewer) v).findHandleAt(getLocation()) : null;
		DragTracker t = h != null ? h.getDragTracker() : null;
		if (t == null) {
			updateTargetRequest();
			updateTargetUnderMouse();
			t = getTargetEditPart() == null ? null : getTargetEditPart().getDragTracker(getTargetRequest());
		}
		if (t == null)
			v.deselectAll();
		else {
			tracker = t;
			t.setEditDomain(getDomain());
			t.setViewer(v);
			t.activate();
		}
		return true;
	}

	protected boolean handleDoubleClick(int button) {
		updateTargetRequest();
		updateTargetUnderMouse();
		if (getTargetEditPart() != null) {
			LocationRequest r = new LocationRequest(REQ_OPEN);
			r.setLocation(getLocation());
			getTargetEditPart().performRequest(r);
		}
		return true;
	}

	public void mouseDown(MouseEvent e, EditPartViewer v) {
		if (tracker == null)
			super.mouseDown(e, v);
		if (tracker != null)
			tracker.mouseDown(e, v);
	}

	public void mouseUp(MouseEvent e, EditPartViewer v) {
		if (tracker == null)
			super.mouseUp(e, v);
		else {
			tracker.mouseUp(e, v);
			tracker.deactivate();
			tracker = null;
		}
	}

	public void mouseDrag(MouseEvent e, EditPartViewer v) {
		if (tracker != null)
			tracker.mouseDrag(e, v);
	}

	/**
	 * With no tracker, moves and keys are dropped; GEF's SelectionTool still updates hover
	 * targeting on moves and passes keys to the viewer's KeyHandler.
	 */
	public void mouseMove(MouseEvent e, EditPartViewer v) {
		if (tracker != null)
			tracker.mouseMove(e, v);
	}

	public void keyDown(KeyEvent e, EditPartViewer v) {
		if (tracker != null)
			tracker.keyDown(e, v);
	}

	public void deactivate() {
		if (tracker != null)
			tracker.deactivate();
		tracker = null;
		super.deactivate();
	}
}
