// Stand-in for EMF Validation's IConstraintStatus: the 2007 jar needs its plug-in started inside Eclipse.
package org.eclipse.emf.validation.model;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

public interface IConstraintStatus extends IStatus {

	EObject getTarget();
}
