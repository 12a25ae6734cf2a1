// Stand-in for GMF's SemanticEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * Understands only wrapped edit-command requests and builds their command from the element type
 * registered for the request's edit-helper context, giving null when no type or command is found.
 */
public class SemanticEditPolicy extends AbstractEditPolicy {

	@Override
	public boolean understandsRequest(Request request) {
		return request instanceof EditCommandRequestWrapper;
	}

	@Override
	public Command getCommand(Request request) {
		if (!(request instanceof EditCommandRequestWrapper))
			return null;
		IEditCommandRequest req = ((EditCommandRequestWrapper) request).getEditCommandRequest();
		IElementType type = ElementTypeRegistry.getInstance().getElementType(req.getEditHelperContext());
		ICommand command = type == null ? null : type.getEditCommand(req);
		if (command == null)
			return null;
		// A command from a request without an editing domain is wrapped so that it runs in the
		// host's domain.
		return new ICommandProxy(req.getEditingDomain() != null ? command
				: new InDomain(((IGraphicalEditPart) getHost()).getEditingDomain(), command));
	}

	private static final class InDomain extends AbstractTransactionalCommand {

		private final ICommand command;

		InDomain(TransactionalEditingDomain domain, ICommand command) {
			super(domain, command.getLabel(), null);
			this.command = command;
		}

		@Override
		public boolean canExecute() {
			return command.canExecute();
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			command.execute(monitor, info);
			return command.getCommandResult();
		}
	}
}
