// Stand-in for the Eclipse workbench's IActionBars: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public interface IActionBars {

	IAction getGlobalActionHandler(String actionId);

	IMenuManager getMenuManager();

	void setGlobalActionHandler(String actionId, IAction handler);
}
