// Stand-in for GMF's GraphicalNodeEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only
// an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class GraphicalNodeEditPolicy extends org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy {

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		// Only view-and-element requests start a connection, so other requests give null, unlike
		// GMF, which also handles view-only and unspecified-type connection requests.
		Command c = request instanceof CreateConnectionViewAndElementRequest
				? semantic(request, relationship(request, host, null), host) : null;
		request.setStartCommand(c);
		return c;
	}

	@Override
	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		if (request.getStartCommand() == null || !(request.getSourceEditPart() instanceof IGraphicalEditPart))
			return null;
		CreateConnectionViewAndElementRequest r = (CreateConnectionViewAndElementRequest) request;
		IGraphicalEditPart source = (IGraphicalEditPart) request.getSourceEditPart();
		IGraphicalEditPart target = (IGraphicalEditPart) getHost();
		CreateRelationshipRequest rel = relationship(request, source, target);
		Command semantic = semantic(request, rel, target);
		if (semantic == null)
			return null;
		View sourceView = source.getNotationView(), targetView = target.getNotationView();
		PreferencesHint hint = r.getPreferencesHint() != null ? r.getPreferencesHint() : target.getDiagramPreferencesHint();
		return semantic.chain(new ICommandProxy(new AbstractTransactionalCommand(target.getEditingDomain(),
				"Create Connection", null) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				Edge edge = ViewService.getInstance().createEdge(new CreateElementRequestAdapter(rel), sourceView,
						r.getSemanticHint(), -1, true, hint);
				if (edge == null)
					return CommandResult.newErrorCommandResult("No edge provided");
				edge.setSource(sourceView);
				edge.setTarget(targetView);
				return CommandResult.newOKCommandResult(edge);
			}
		}));
	}

	private static CreateRelationshipRequest relationship(CreateConnectionRequest request, IGraphicalEditPart source,
			IGraphicalEditPart target) {
		return new CreateRelationshipRequest(source.getEditingDomain(), null, source.resolveSemanticElement(),
				target == null ? null : target.resolveSemanticElement(),
				((CreateConnectionViewAndElementRequest) request).getElementType());
	}

	private static Command semantic(CreateConnectionRequest request, CreateRelationshipRequest rel,
			IGraphicalEditPart part) {
		Command c = part.getCommand(new EditCommandRequestWrapper(rel, request.getExtendedData()));
		return c != null && c.canExecute() ? c : null;
	}
}
