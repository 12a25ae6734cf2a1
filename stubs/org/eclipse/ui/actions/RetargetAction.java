// Stand-in for the Eclipse workbench's RetargetAction: the workbench is the host program, not served.
package org.eclipse.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class RetargetAction extends Action {

	private IAction handler;

	public RetargetAction(String actionID, String text) {
		super(text);
		setId(actionID);
		setEnabled(false);
	}

	public void setActionHandler(IAction newHandler) {
		handler = newHandler;
		setEnabled(handler != null && handler.isEnabled());
	}

	@Override
	public boolean isEnabled() {
		return handler != null && handler.isEnabled();
	}

	@Override
	public void run() {
		if (handler != null)
			handler.run();
	}
}
