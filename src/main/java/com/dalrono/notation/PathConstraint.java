package com.dalrono.notation;

import com.dalrono.library.model.notation.diagram.Path;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.notation.impl.LocationImpl;

/**
 * An element's location (x, y) holding its symbol paths, relative to that location.
 */
public class PathConstraint extends LocationImpl {

	/** Creates an empty constraint. */
	public PathConstraint() {
		super(CircuitNotationPackage.eINSTANCE.getPathConstraint_Path().getEContainingClass());
	}

	/** @return the symbol paths */
	@SuppressWarnings("unchecked")
	public EList<Path> getPath() {
		return (EList<Path>) eGet(CircuitNotationPackage.eINSTANCE.getPathConstraint_Path());
	}
}
