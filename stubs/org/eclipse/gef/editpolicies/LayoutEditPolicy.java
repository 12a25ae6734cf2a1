// Stand-in for GEF's LayoutEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public abstract class LayoutEditPolicy extends GraphicalEditPolicy {
	private final EditPartListener listener = new EditPartListener.Stub() {
		public void childAdded(EditPart child, int index) { decorateChild(child); }
	};

	public void activate() {
		super.activate();
		getHost().addEditPartListener(listener);
		for (Object c : getHost().getChildren())
			decorateChild((EditPart) c);
	}

	public void deactivate() {
		getHost().removeEditPartListener(listener);
		super.deactivate();
	}

	protected void decorateChild(EditPart child) {
		child.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, createChildEditPolicy(child));
	}

	protected abstract EditPolicy createChildEditPolicy(EditPart child);

	protected IFigure getLayoutContainer() { return ((GraphicalEditPart) getHost()).getContentPane(); }

	public Command getCommand(Request r) {
		Object t = r.getType();
		// Only create, move-children and add requests get a command here. GEF also answers clone,
		// orphan-children and delete-dependant requests.
		return REQ_CREATE.equals(t) ? getCreateCommand((CreateRequest) r)
				: REQ_MOVE_CHILDREN.equals(t) ? getMoveChildrenCommand(r) : REQ_ADD.equals(t) ? getAddCommand(r) : null;
	}

	public EditPart getTargetEditPart(Request r) {
		Object t = r.getType();
		return REQ_CREATE.equals(t) || REQ_ADD.equals(t) || REQ_MOVE.equals(t) ? getHost() : null;
	}

	protected abstract Command getCreateCommand(CreateRequest request);

	protected abstract Command getMoveChildrenCommand(Request request);

	protected Command getAddCommand(Request request) { return null; }
}
