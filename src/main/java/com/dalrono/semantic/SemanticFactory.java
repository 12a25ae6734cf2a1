package com.dalrono.semantic;

import com.dalrono.library.model.ModelFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Creates the circuit model's objects.
 */
public class SemanticFactory extends ModelFactory {

	/** The factory of {@link SemanticPackage}. */
	public static final SemanticFactory eINSTANCE = new SemanticFactory();

	/** @return a new circuit root */
	public EObject createBaseCircuit() {
		return create(SemanticPackage.eINSTANCE.getBaseCircuit());
	}

	/** @return a new terminal */
	public Terminal createTerminal() {
		return (Terminal) create(SemanticPackage.eINSTANCE.getTerminal());
	}
}
