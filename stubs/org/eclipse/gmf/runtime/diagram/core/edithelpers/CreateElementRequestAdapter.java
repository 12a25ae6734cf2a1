// Stand-in for GMF's CreateElementRequestAdapter (diagram.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.core.edithelpers;

import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class CreateElementRequestAdapter extends EObjectAdapter {

	private final CreateElementRequest request;

	public CreateElementRequestAdapter(CreateElementRequest request) {
		super(null);
		this.request = request;
	}

	@Override
	public Object getRealObject() {
		return request.getNewElement();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(request))
			return adapter.cast(request);
		if (adapter == IElementType.class)
			return adapter.cast(request.getElementType());
		return super.getAdapter(adapter);
	}
}
