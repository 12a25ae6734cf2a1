package com.dalrono.notation;

import com.dalrono.library.model.ModelFactory;

import org.eclipse.emf.ecore.EClass;

/**
 * Creates the circuit notation's objects.
 */
public class CircuitNotationFactory extends ModelFactory {

	/** The factory of {@link CircuitNotationPackage}. */
	public static final CircuitNotationFactory eINSTANCE = new CircuitNotationFactory();

	/** @return a new feature label */
	public Annotation createAnnotation() {
		return (Annotation) create((EClass) CircuitNotationPackage.eINSTANCE.getEClassifier("Annotation"));
	}

	/** @return a new location with symbol paths */
	public PathConstraint createPathConstraint() {
		return new PathConstraint();
	}

	/** @return a new point-index constraint */
	public IndexConstraint createIndexConstraint() {
		return new IndexConstraint();
	}
}
