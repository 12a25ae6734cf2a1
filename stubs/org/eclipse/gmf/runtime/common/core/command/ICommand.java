// Stand-in for GMF's ICommand (common.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface ICommand extends IUndoableOperation {

	CommandResult getCommandResult();

	ICommand reduce();
}
