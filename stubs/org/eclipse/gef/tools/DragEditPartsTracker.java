// Stand-in for GEF's DragEditPartsTracker: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.tools;

import java.util.*;
import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.*;
import org.eclipse.gef.handles.HandleBounds;
import org.eclipse.gef.requests.*;
import org.eclipse.swt.SWT;

public class DragEditPartsTracker extends TargetingTool implements DragTracker {
	private final EditPart source;
	private final List<EditPart> parts = new ArrayList<>();
	private boolean wasSelected;

	public DragEditPartsTracker(EditPart source) { this.source = source; }

	protected Request createTargetRequest() { return new ChangeBoundsRequest(REQ_MOVE); }

	private ChangeBoundsRequest request() { return (ChangeBoundsRequest) getTargetRequest(); }

	protected boolean handleButtonDown(int button) {
		EditPartViewer v = getCurrentViewer();
		wasSelected = source.getSelected() != EditPart.SELECTED_NONE;
		if (isModKeyDown(SWT.MOD1) && wasSelected)
			v.deselect(source);
		else if (isModKeyDown(SWT.MOD1 | SWT.SHIFT))
			v.appendSelection(source);
		else if (!wasSelected)
			v.select(source);
		return true;
	}

	protected boolean handleDragStarted() {
		for (Object p : getCurrentViewer().getSelectedEditParts())
			if (((EditPart) p).understandsRequest(request()))
				parts.add((EditPart) p);
		request().setEditParts(parts);
		return true;
	}

	protected boolean handleDragInProgress() {
		ChangeBoundsRequest r = request();
		Dimension d = getDragMoveDelta();
		PrecisionPoint delta = new PrecisionPoint(d.width, d.height);
		EditPart parent = source.getParent();
		SnapToHelper h = parent == null ? null : (SnapToHelper) parent.getAdapter(SnapToHelper.class);
		if (h != null && source instanceof GraphicalEditPart) {
			IFigure f = ((GraphicalEditPart) source).getFigure();
			PrecisionRectangle base = new PrecisionRectangle(f instanceof HandleBounds ? ((HandleBounds) f).getHandleBounds() : f.getBounds()),
					c = new PrecisionRectangle();
			f.translateToAbsolute(base);
			base.translate(delta);
			h.snapRectangle(r, PositionConstants.HORIZONTAL | PositionConstants.VERTICAL, base, c);
			delta.setPreciseLocation(delta.preciseX() + c.preciseX(), delta.preciseY() + c.preciseY());
		}
		r.setMoveDelta(delta);
		r.setLocation(getLocation());
		parts.forEach(p -> p.showSourceFeedback(r));
		setCurrentCommand(getCommand());
		return true;
	}

	/**
	 * Only the dragged parts are asked, always with REQ_MOVE, and no target part under the mouse
	 * is sought. GEF's tracker also asks the target container: it sends REQ_ORPHAN and REQ_ADD
	 * when the parts move to another container, and REQ_CLONE when the clone modifier is held.
	 */
	protected Command getCommand() {
		CompoundCommand c = new CompoundCommand();
		parts.forEach(p -> c.add(p.getCommand(request())));
		return c.unwrap();
	}

	protected boolean handleButtonUp(int button) {
		if (isInDrag()) {
			parts.forEach(p -> p.eraseSourceFeedback(request()));
			executeCurrentCommand();
		} else if (button == 1 && wasSelected && !isModKeyDown(SWT.MOD1 | SWT.SHIFT)) {
			if (getCurrentViewer().getSelectedEditParts().size() > 1)
				getCurrentViewer().select(source);
			else {
				DirectEditRequest r = new DirectEditRequest();
				r.setLocation(getLocation());
				source.performRequest(r);
			}
		}
		parts.clear();
		handleFinished();
		return true;
	}

	public void deactivate() {
		parts.forEach(p -> p.eraseSourceFeedback(request()));
		parts.clear();
		super.deactivate();
	}
}
