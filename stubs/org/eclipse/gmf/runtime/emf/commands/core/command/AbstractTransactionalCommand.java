// Stand-in for GMF's AbstractTransactionalCommand (emf.commands.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public abstract class AbstractTransactionalCommand extends AbstractEMFOperation implements ICommand {

	private CommandResult result;

	/**
	 * The affectedFiles list is dropped here, whereas GMF's version keeps it and reports it as the
	 * command's affected files.
	 */
	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, List<?> affectedFiles) {
		super(domain, label);
	}

	protected abstract CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	@Override
	protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		result = doExecuteWithResult(monitor, info);
		return result.getStatus();
	}

	@Override
	public CommandResult getCommandResult() {
		return result;
	}

	@Override
	public ICommand reduce() {
		return this;
	}
}
