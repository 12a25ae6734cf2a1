// Stand-in for GMF's DestroyElementRequest (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class DestroyElementRequest extends AbstractEditCommandRequest {

	private final EObject elementToDestroy;

	private final boolean confirm;

	public DestroyElementRequest(TransactionalEditingDomain editingDomain, EObject elementToDestroy, boolean confirm) {
		super(editingDomain);
		this.elementToDestroy = elementToDestroy;
		this.confirm = confirm;
	}

	public DestroyElementRequest(EObject elementToDestroy, boolean confirm) {
		this(TransactionUtil.getEditingDomain(elementToDestroy), elementToDestroy, confirm);
	}

	public EObject getElementToDestroy() {
		return elementToDestroy;
	}

	@Override
	public Object getEditHelperContext() {
		return elementToDestroy;
	}
}
