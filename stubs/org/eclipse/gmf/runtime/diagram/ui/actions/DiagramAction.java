// Stand-in for GMF's DiagramAction (diagram.ui): GMF's runtime is not served. An action on the
// selected edit parts of the page's active part.
package org.eclipse.gmf.runtime.diagram.ui.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public abstract class DiagramAction extends Action {

	private final IWorkbenchPage workbenchPage;

	private Request targetRequest;

	public DiagramAction(IWorkbenchPage workbenchPage) {
		this.workbenchPage = workbenchPage;
	}

	public void init() {
		refresh();
	}

	public void refresh() {
		setEnabled(getWorkbenchPart() != null && calculateEnabled());
	}

	@Override
	public boolean isEnabled() {
		if (isSelectionListener())
			refresh();
		return super.isEnabled();
	}

	protected boolean isSelectionListener() {
		return false;
	}

	protected boolean calculateEnabled() {
		return getCommand().canExecute();
	}

	protected IWorkbenchPart getWorkbenchPart() {
		return workbenchPage.getActivePart();
	}

	protected abstract Request createTargetRequest();

	protected Request getTargetRequest() {
		if (targetRequest == null)
			targetRequest = createTargetRequest();
		return targetRequest;
	}

	protected List<EditPart> getOperationSet() {
		ISelectionProvider provider = getWorkbenchPart().getSite().getSelectionProvider();
		ISelection selection = provider == null ? null : provider.getSelection();
		if (!(selection instanceof IStructuredSelection))
			return Collections.emptyList();
		List<EditPart> set = new ArrayList<>();
		for (Object o : ((IStructuredSelection) selection).toList())
			if (o instanceof EditPart && ((EditPart) o).understandsRequest(getTargetRequest()))
				set.add((EditPart) o);
		return set;
	}

	protected Command getCommand() {
		CompoundCommand command = new CompoundCommand(getText());
		for (EditPart part : getOperationSet()) {
			Command c = part.getCommand(getTargetRequest());
			if (c != null)
				command.add(c);
		}
		return command;
	}

	@Override
	public void run() {
		doRun(new NullProgressMonitor());
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		// The progress monitor is not used in this stub, while GMF's DiagramAction hands it on
		// when it executes the command.
		Command command = getCommand();
		if (command.canExecute())
			getWorkbenchPart().getAdapter(CommandStack.class).execute(command);
	}
}
