// Stand-in for GMF's diagram contribution item provider (diagram.ui): GMF's runtime is not served.
// Of GMF's own diagram actions this code contributes none; the subclass makes its own.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.jface.action.IAction;

public class DiagramContributionItemProvider extends AbstractContributionItemProvider {

	@Override
	public IAction getAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		IAction action = super.getAction(actionId, partDescriptor);
		if (action instanceof DiagramAction)
			((DiagramAction) action).init();
		return action;
	}
}
