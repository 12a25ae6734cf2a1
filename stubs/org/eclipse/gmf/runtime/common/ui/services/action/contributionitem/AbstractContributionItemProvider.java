// Stand-in for GMF's contribution item provider (common.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;

public abstract class AbstractContributionItemProvider extends AbstractProvider {

	public IAction getAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return createAction(actionId, partDescriptor);
	}

	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	@Override
	public boolean provides(IOperation operation) {
		// Always false; the stub's ContributionItemService never asks, matching by
		// partContribution ids instead.
		return false;
	}
}
