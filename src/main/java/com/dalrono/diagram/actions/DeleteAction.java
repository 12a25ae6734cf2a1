package com.dalrono.diagram.actions;

import com.dalrono.diagram.i10n.Messages;

import org.eclipse.gef.Request;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The Delete action: removes the selected elements from the circuit and the diagram.
 */
public class DeleteAction extends DiagramAction {

	/**
	 * Action Constructor
	 */
	public DeleteAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	public void init() {
		super.init();
		setId("delete");
		setText(Messages.DeleteActionText);
		setToolTipText(Messages.DeleteActionTooltip);
	}

	/**
	 * Each selected part is asked for the command of a delete request.
	 */
	@Override
	protected Request createTargetRequest() {
		return new GroupRequest(org.eclipse.gef.RequestConstants.REQ_DELETE);
	}

	@Override
	protected boolean isSelectionListener() {
		return true;
	}
}
