// Stand-in for GMF's XYLayoutEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest.ViewDescriptor;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/**
 * Children keep their own drag policy or get a non-resizable one.
 */
public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		EditPolicy result = child.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		return result != null ? result : new NonResizableEditPolicyEx();
	}

	private TransactionalEditingDomain domain() {
		return ((IGraphicalEditPart) getHost()).getEditingDomain();
	}

	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		// If a move or resize leaves the figure's size unchanged, only the location is set; a new
		// view whose requested width is negative gets only a location too.
		Rectangle r = (Rectangle) constraint;
		IGraphicalEditPart part = (IGraphicalEditPart) child;
		EObjectAdapter view = new EObjectAdapter(part.getNotationView());
		return new ICommandProxy(part.getFigure().getSize().equals(r.getSize())
				? new SetBoundsCommand(domain(), "Move", view, r.getLocation())
				: new SetBoundsCommand(domain(), "Move", view, r));
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		if (!(request instanceof CreateViewRequest))
			return null;
		Rectangle r = (Rectangle) getConstraintFor(request);
		CompositeCommand cc = new CompositeCommand("Set Bounds");
		for (ViewDescriptor d : ((CreateViewRequest) request).getViewDescriptors())
			cc.add(r.width < 0 ? new SetBoundsCommand(domain(), "Set Bounds", d, r.getLocation())
					: new SetBoundsCommand(domain(), "Set Bounds", d, r));
		return new ICommandProxy(cc.reduce());
	}
}
