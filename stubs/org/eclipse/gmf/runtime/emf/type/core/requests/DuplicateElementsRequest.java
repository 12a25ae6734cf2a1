// Stand-in for GMF's DuplicateElementsRequest (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class DuplicateElementsRequest extends AbstractEditCommandRequest {

	private final List<? extends EObject> elements;

	private final Map<EObject, EObject> duplicates = new HashMap<>();

	public DuplicateElementsRequest(TransactionalEditingDomain editingDomain, List<? extends EObject> elementsToBeDuplicated) {
		super(editingDomain);
		this.elements = elementsToBeDuplicated;
	}

	public List<? extends EObject> getElementsToBeDuplicated() {
		return elements;
	}

	public Map<EObject, EObject> getAllDuplicatedElementsMap() {
		return duplicates;
	}

	@Override
	public Object getEditHelperContext() {
		return elements.isEmpty() ? null : elements.get(0).eContainer();
	}
}
