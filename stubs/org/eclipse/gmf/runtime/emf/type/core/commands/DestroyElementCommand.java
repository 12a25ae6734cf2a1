// Stand-in for GMF's DestroyElementCommand (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class DestroyElementCommand extends AbstractTransactionalCommand {

	private final DestroyElementRequest request;

	public DestroyElementCommand(DestroyElementRequest request) {
		super(request.getEditingDomain(), "Delete", null);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		EcoreUtil.delete(request.getElementToDestroy(), true);
		return CommandResult.newOKCommandResult();
	}
}
