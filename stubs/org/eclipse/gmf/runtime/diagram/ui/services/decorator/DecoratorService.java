// Stand-in for GMF's decorator service (diagram.ui): GMF's runtime is not served. Its providers are
// the decoratorProviders of plugin.xml.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import java.util.List;

import org.eclipse.gmf.runtime.common.ui.services.Providers;

public final class DecoratorService {

	private static final DecoratorService INSTANCE = new DecoratorService();

	private List<IDecoratorProvider> providers;

	public static DecoratorService getInstance() {
		return INSTANCE;
	}

	public synchronized void createDecorators(IDecoratorTarget target) {
		if (providers == null)
			providers = Providers.create("org.eclipse.gmf.runtime.diagram.ui.decoratorProviders", "decoratorProvider");
		CreateDecoratorsOperation op = new CreateDecoratorsOperation(target);
		for (IDecoratorProvider provider : providers)
			if (provider.provides(op))
				op.execute(provider);
	}
}
