// Stand-in for GMF's GetEditContextRequest (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class GetEditContextRequest extends AbstractEditCommandRequest {

	private final IEditCommandRequest editCommandRequest;

	private final Object editHelperContext;

	public GetEditContextRequest(TransactionalEditingDomain editingDomain, IEditCommandRequest editCommandRequest,
			Object editHelperContext) {
		super(editingDomain);
		this.editCommandRequest = editCommandRequest;
		this.editHelperContext = editHelperContext;
	}

	public IEditCommandRequest getEditCommandRequest() {
		return editCommandRequest;
	}

	@Override
	public Object getEditHelperContext() {
		return editHelperContext;
	}
}
