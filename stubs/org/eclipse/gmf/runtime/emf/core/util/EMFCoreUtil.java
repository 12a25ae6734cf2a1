// Stand-in for GMF's EMFCoreUtil (emf.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class EMFCoreUtil {

	private EMFCoreUtil() {
	}

	public static String getQualifiedName(EObject eObject, boolean formatted) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature("name");
		Object name = feature == null ? null : eObject.eGet(feature);
		String own = name == null || name.toString().isEmpty() ? eObject.eClass().getName() : name.toString();
		EObject container = eObject.eContainer();
		return container == null ? own : getQualifiedName(container, formatted) + "::" + own;
	}
}
