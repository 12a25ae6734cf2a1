// Stand-in for GMF's CreateCommand (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest.ViewDescriptor;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;

public class CreateCommand extends AbstractTransactionalCommand {

	private final ViewDescriptor viewDescriptor;

	private final View containerView;

	public CreateCommand(TransactionalEditingDomain editingDomain, ViewDescriptor viewDescriptor, View containerView) {
		super(editingDomain, "Create View", null);
		this.viewDescriptor = viewDescriptor;
		this.containerView = containerView;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		ViewDescriptor d = viewDescriptor;
		// Always asks for a node, whatever view kind the descriptor names, unlike GMF's
		// CreateCommand, which creates the kind the descriptor gives.
		View view = ViewService.getInstance().createNode(d.getElementAdapter(), containerView, d.getSemanticHint(),
				d.getIndex(), d.isPersisted(), d.getPreferencesHint());
		d.setView(view);
		return view == null ? CommandResult.newErrorCommandResult("No view provided") : CommandResult.newOKCommandResult(view);
	}
}
