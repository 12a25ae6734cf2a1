// Stand-in for the Eclipse workbench's LabelRetargetAction: the workbench is the host program, not served.
package org.eclipse.ui.actions;

import org.eclipse.jface.action.IAction;

public class LabelRetargetAction extends RetargetAction {

	private final String defaultText;

	public LabelRetargetAction(String actionID, String text) {
		super(actionID, text);
		defaultText = text;
	}

	@Override
	public void setActionHandler(IAction newHandler) {
		super.setActionHandler(newHandler);
		setText(newHandler == null || newHandler.getText() == null ? defaultText : newHandler.getText());
	}
}
