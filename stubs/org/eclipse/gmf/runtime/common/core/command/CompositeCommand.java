// Stand-in for GMF's CompositeCommand (common.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class CompositeCommand extends AbstractOperation implements ICommand {

	private final List<IUndoableOperation> children = new ArrayList<>();

	private CommandResult result;

	public CompositeCommand(String label) {
		super(label);
	}

	public void add(IUndoableOperation operation) {
		children.add(operation);
	}

	@Override
	public ICommand reduce() {
		return children.size() == 1 && children.get(0) instanceof ICommand ? ((ICommand) children.get(0)).reduce() : this;
	}

	@Override
	public boolean canExecute() {
		return children.stream().allMatch(IUndoableOperation::canExecute);
	}

	@Override
	public boolean canUndo() {
		return children.stream().allMatch(IUndoableOperation::canUndo);
	}

	@Override
	public boolean canRedo() {
		return children.stream().allMatch(IUndoableOperation::canRedo);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		for (IUndoableOperation op : children) {
			IStatus s = op.execute(monitor, info);
			if (!s.isOK() && s.getSeverity() != IStatus.INFO && s.getSeverity() != IStatus.WARNING)
				return setResult(s);
		}
		return setResult(null);
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Child undo statuses are ignored here and OK is reported, whereas GMF's CompositeCommand
		// combines the statuses its children return.
		for (int i = children.size() - 1; i >= 0; i--)
			children.get(i).undo(monitor, info);
		return setResult(null);
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		for (IUndoableOperation op : children)
			op.redo(monitor, info);
		return setResult(null);
	}

	private IStatus setResult(IStatus failure) {
		List<Object> values = new ArrayList<>();
		for (IUndoableOperation op : children) {
			CommandResult r = op instanceof ICommand ? ((ICommand) op).getCommandResult() : null;
			if (r != null && r.getReturnValue() != null)
				values.add(r.getReturnValue());
		}
		result = failure != null ? new CommandResult(failure, null)
				: CommandResult.newOKCommandResult(values.size() == 1 ? values.get(0) : values);
		return result.getStatus();
	}

	@Override
	public CommandResult getCommandResult() {
		return result;
	}
}
