// Stand-in for GMF's ICommandProxy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.internal.DiagramEventBroker;

public class ICommandProxy extends Command {

	private interface Step {
		void run() throws ExecutionException;
	}

	private final ICommand command;

	public ICommandProxy(ICommand command) {
		super(command.getLabel());
		this.command = command;
	}

	@Override
	public boolean canExecute() {
		return command.canExecute();
	}

	@Override
	public boolean canUndo() {
		return command.canUndo();
	}

	@Override
	public void execute() {
		run(() -> command.execute(new NullProgressMonitor(), null));
	}

	@Override
	public void undo() {
		run(() -> command.undo(new NullProgressMonitor(), null));
	}

	private static void run(Step step) {
		DiagramEventBroker.begin();
		try {
			step.run();
		} catch (ExecutionException e) {
			// A failing command surfaces as an unchecked exception here, unlike GMF's
			// ICommandProxy, which logs the ExecutionException.
			throw new IllegalStateException(e);
		} finally {
			DiagramEventBroker.end();
		}
	}
}
