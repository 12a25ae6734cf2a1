// Stand-in for GMF's EObjectAdapter (emf.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

public class EObjectAdapter implements IAdaptable {

	private final EObject element;

	public EObjectAdapter(EObject element) {
		this.element = element;
	}

	public Object getRealObject() {
		return element;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		Object o = getRealObject();
		return adapter.isInstance(o) ? adapter.cast(o) : null;
	}
}
