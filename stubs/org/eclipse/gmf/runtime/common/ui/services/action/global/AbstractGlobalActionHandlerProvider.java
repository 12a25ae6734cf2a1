// Stand-in for GMF's global action handler provider (common.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

public abstract class AbstractGlobalActionHandlerProvider extends AbstractProvider {

	public abstract IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context);

	@Override
	public boolean provides(IOperation operation) {
		return true;
	}
}
