// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;

public abstract class LayoutConstraintImpl extends MinimalEObjectImpl.Container.Dynamic implements LayoutConstraint {

	protected LayoutConstraintImpl(EClass eClass) {
		super(eClass);
	}
}
