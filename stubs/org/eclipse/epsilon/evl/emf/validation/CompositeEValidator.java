// Stand-in for Epsilon's CompositeEValidator (org.eclipse.epsilon.evl.emf.validation): that
// Eclipse plug-in of Epsilon's is not served; this one hands each validation on to its delegates.
package org.eclipse.epsilon.evl.emf.validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.EObjectValidator;

public class CompositeEValidator extends EObjectValidator {

	private final List<EValidator> delegates = new ArrayList<>();

	public List<EValidator> getDelegates() {
		return delegates;
	}

	@Override
	public boolean validate(EClass eClass, EObject eObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean valid = true;
		for (EValidator delegate : delegates)
			valid &= delegate.validate(eClass, eObject, diagnostics, context);
		return valid;
	}

	@Override
	public boolean validate(EDataType eDataType, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean valid = true;
		for (EValidator delegate : delegates)
			valid &= delegate.validate(eDataType, value, diagnostics, context);
		return valid;
	}
}
