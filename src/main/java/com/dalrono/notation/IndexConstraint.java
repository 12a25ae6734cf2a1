package com.dalrono.notation;

import org.eclipse.gmf.runtime.notation.impl.LayoutConstraintImpl;

/**
 * A terminal's place: the index of its point in the element's symbol paths.
 */
public class IndexConstraint extends LayoutConstraintImpl {

	/** Creates a constraint at index 0. */
	public IndexConstraint() {
		super(CircuitNotationPackage.eINSTANCE.getIndexConstraint_Index().getEContainingClass());
	}

	/** @return the point index */
	public int getIndex() {
		return (Integer) eGet(CircuitNotationPackage.eINSTANCE.getIndexConstraint_Index());
	}

	/** Sets the point index. */
	public void setIndex(int index) {
		eSet(CircuitNotationPackage.eINSTANCE.getIndexConstraint_Index(), index);
	}
}
