// Stand-in for GEF's TargetingTool: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.tools;

import java.util.*;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.Command;

public abstract class TargetingTool extends AbstractTool {
	private Request request;
	private EditPart target;

	/**
	 * The new Request gets no type here; GEF's TargetingTool sets the type from getCommandName.
	 */
	protected Request createTargetRequest() { return new Request(); }

	protected Request getTargetRequest() {
		if (request == null)
			request = createTargetRequest();
		return request;
	}

	protected void updateTargetRequest() {
	}

	protected EditPart getTargetEditPart() { return target; }

	protected void setTargetEditPart(EditPart part) {
		if (part == target)
			return;
		eraseTargetFeedback();
		target = part;
	}

	protected Point getTargetingLocation() { return getLocation(); }

	protected EditPartViewer.Conditional getTargetingConditional() {
		return part -> part.getTargetEditPart(getTargetRequest()) != null;
	}

	protected void updateTargetUnderMouse() {
		if (getCurrentViewer() == null)
			return;
		EditPart p = getCurrentViewer().findObjectAtExcluding(getTargetingLocation(), Collections.EMPTY_LIST,
				getTargetingConditional());
		setTargetEditPart(p == null ? null : p.getTargetEditPart(getTargetRequest()));
	}

	protected Command getCommand() { return target == null ? null : target.getCommand(getTargetRequest()); }

	protected void showTargetFeedback() {
		if (target != null)
			target.showTargetFeedback(getTargetRequest());
	}

	protected void eraseTargetFeedback() {
		if (target != null)
			target.eraseTargetFeedback(getTargetRequest());
	}

	protected boolean handleMove() {
		updateTargetRequest();
		updateTargetUnderMouse();
		showTargetFeedback();
		setCurrentCommand(getCommand());
		refreshCursor();
		return true;
	}

	public void deactivate() {
		eraseTargetFeedback();
		target = null;
		request = null;
		super.deactivate();
	}
}
