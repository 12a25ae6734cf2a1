// Stand-in for GMF's CreationEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest.ViewDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class CreationEditPolicy extends AbstractEditPolicy {

	@Override
	public boolean understandsRequest(Request request) {
		return request instanceof CreateViewAndElementRequest || request instanceof CreateUnspecifiedTypeRequest;
	}

	@Override
	public Command getCommand(Request request) {
		if (request instanceof CreateUnspecifiedTypeRequest) {
			CreateUnspecifiedTypeRequest r = (CreateUnspecifiedTypeRequest) request;
			for (IElementType type : r.getElementTypes()) {
				Command c = getHost().getCommand(r.getRequestForType(type));
				if (c != null && c.canExecute())
					return c;
			}
			return null;
		}
		// Only view-and-element creation is handled here, so a plain CreateViewRequest gives null,
		// unlike GMF, which answers it with a view-only create command.
		return request instanceof CreateViewAndElementRequest
				? getCreateElementAndViewCommand((CreateViewAndElementRequest) request) : null;
	}

	protected Command getCreateElementAndViewCommand(CreateViewAndElementRequest request) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		CreateElementRequest req = request.getViewAndElementDescriptor().getCreateElementRequestAdapter()
				.getAdapter(CreateElementRequest.class);
		if (req.getContainer() == null)
			req.setContainer(host.resolveSemanticElement());
		Command semantic = host.getCommand(new EditCommandRequestWrapper(req, request.getExtendedData()));
		if (semantic == null || !semantic.canExecute())
			return null;
		CompositeCommand views = new CompositeCommand("Create Views");
		for (ViewDescriptor d : request.getViewDescriptors())
			views.add(new CreateCommand(host.getEditingDomain(), d, host.getNotationView()));
		return semantic.chain(new ICommandProxy(views.reduce()));
	}
}
