// Stand-in for EMF Validation's ModelValidationService: the 2007 jar needs its plug-in started inside Eclipse.
package org.eclipse.emf.validation.service;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.model.EvaluationMode;

public class ModelValidationService {

	private static final ModelValidationService INSTANCE = new ModelValidationService();

	public static ModelValidationService getInstance() {
		return INSTANCE;
	}

	public IBatchValidator newValidator(EvaluationMode mode) {
		return new IBatchValidator() {
			@Override
			public void setIncludeLiveConstraints(boolean include) {
			}

			@Override
			public IStatus validate(EObject eObject) {
				// Every object passes and no constraints run, unlike EMF Validation, which
				// evaluates the registered constraints.
				return Status.OK_STATUS;
			}
		};
	}
}
