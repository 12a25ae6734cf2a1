// Stand-in for GMF's EditHelperContext (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EObject;

public class EditHelperContext {

	private final EObject eObject;

	public EditHelperContext(EObject eObject, IClientContext clientContext) {
		this.eObject = eObject;
	}

	public EObject getEObject() {
		return eObject;
	}
}
