// Stand-in for GEF's XYLayoutEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.*;
import org.eclipse.gef.requests.*;

public abstract class XYLayoutEditPolicy extends LayoutEditPolicy {
	/**
	 * Children get a NonResizableEditPolicy here, whereas GEF's default child policy is a
	 * ResizableEditPolicy.
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) { return new NonResizableEditPolicy(); }

	protected Point getLayoutOrigin() {
		IFigure c = getLayoutContainer();
		return c.getLayoutManager() instanceof XYLayout ? ((XYLayout) c.getLayoutManager()).getOrigin(c)
				: c.getClientArea().getLocation();
	}

	private Rectangle toLayout(Rectangle r) {
		getLayoutContainer().translateToRelative(r);
		getLayoutContainer().translateFromParent(r);
		return r.translate(getLayoutOrigin().getNegated());
	}

	protected Object getConstraintFor(ChangeBoundsRequest request, GraphicalEditPart child) {
		Rectangle r = new PrecisionRectangle(child.getFigure().getBounds());
		child.getFigure().translateToAbsolute(r);
		return getConstraintFor(toLayout(request.getTransformedRectangle(r)));
	}

	/**
	 * Any size in the request is ignored here, so the result always has size -1 by -1. GEF uses
	 * the requested size when it is not empty.
	 */
	protected Object getConstraintFor(CreateRequest request) {
		return getConstraintFor(toLayout(new PrecisionRectangle(new Rectangle(request.getLocation(), new Dimension())))
				.getLocation());
	}

	protected Object getConstraintFor(Rectangle rect) { return new Rectangle(rect); }

	protected Object getConstraintFor(Point p) { return new Rectangle(p, new Dimension(-1, -1)); }

	protected Object translateToModelConstraint(Object figureConstraint) { return figureConstraint; }

	protected Command getMoveChildrenCommand(Request request) {
		ChangeBoundsRequest r = (ChangeBoundsRequest) request;
		CompoundCommand cc = new CompoundCommand();
		for (Object c : r.getEditParts())
			cc.add(createChangeConstraintCommand(r, (EditPart) c,
					translateToModelConstraint(getConstraintFor(r, (GraphicalEditPart) c))));
		return cc.unwrap();
	}

	protected Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child, Object constraint) {
		return createChangeConstraintCommand(child, constraint);
	}

	protected abstract Command createChangeConstraintCommand(EditPart child, Object constraint);
}
