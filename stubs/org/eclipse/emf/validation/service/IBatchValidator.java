// Stand-in for EMF Validation's IBatchValidator: the 2007 jar needs its plug-in started inside Eclipse.
package org.eclipse.emf.validation.service;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

public interface IBatchValidator {

	void setIncludeLiveConstraints(boolean include);

	IStatus validate(EObject eObject);
}
