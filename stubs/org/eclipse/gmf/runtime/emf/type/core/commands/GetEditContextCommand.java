// Stand-in for GMF's GetEditContextCommand (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;

public class GetEditContextCommand extends AbstractTransactionalCommand {

	private Object editContext;

	public GetEditContextCommand(GetEditContextRequest request) {
		// This stub drops the request, while GMF's command, an EditElementCommand, keeps it.
		super(null, "Get Edit Context", null);
	}

	public void setEditContext(Object editContext) {
		this.editContext = editContext;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		return CommandResult.newOKCommandResult(editContext);
	}
}
