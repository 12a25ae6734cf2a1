// Stand-in for GMF's decorator creation operation (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

public class CreateDecoratorsOperation implements IOperation {

	private final IDecoratorTarget decoratorTarget;

	public CreateDecoratorsOperation(IDecoratorTarget decoratorTarget) {
		this.decoratorTarget = decoratorTarget;
	}

	public IDecoratorTarget getDecoratorTarget() {
		return decoratorTarget;
	}

	@Override
	public Object execute(IProvider provider) {
		((IDecoratorProvider) provider).createDecorators(decoratorTarget);
		return null;
	}
}
