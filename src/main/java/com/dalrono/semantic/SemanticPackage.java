package com.dalrono.semantic;

import com.dalrono.library.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The circuit model: a circuit root holding its elements, each element holding its terminals,
 * each terminal holding the wires that start there. The library's classes extend these.
 */
public class SemanticPackage extends ModelPackage {

	/** The package, registered on first use. */
	public static final SemanticPackage eINSTANCE = new SemanticPackage();

	private final EClass baseCircuit, element, terminal;

	private final EReference baseCircuitElement, elementTerminal, terminalConnection;

	private SemanticPackage() {
		super("semantic", "www.dalrono.com/semantic", SemanticFactory.eINSTANCE);
		EcorePackage ecore = EcorePackage.eINSTANCE;
		terminal = addClass("Terminal", Terminal.class);
		addAttribute(terminal, "name", ecore.getEString(), false);
		addAttribute(terminal, "node", ecore.getEString(), false);
		addAttribute(terminal, "reference", ecore.getEBoolean(), false);
		terminalConnection = addReference(terminal, "connection", ecore.getEObject(), true, true);
		element = addClass("Element", null);
		elementTerminal = addReference(element, "terminal", terminal, true, true);
		baseCircuit = addClass("BaseCircuit", null);
		baseCircuitElement = addReference(baseCircuit, "element", element, true, true);
	}

	/** @return the circuit root class */
	public EClass getBaseCircuit() {
		return baseCircuit;
	}

	/** @return the circuit's elements */
	public EReference getBaseCircuit_Element() {
		return baseCircuitElement;
	}

	/** @return the element class */
	public EClass getElement() {
		return element;
	}

	/** @return the element's terminals */
	public EReference getElement_Terminal() {
		return elementTerminal;
	}

	/** @return the terminal class */
	public EClass getTerminal() {
		return terminal;
	}

	/** @return the wires a terminal holds */
	public EReference getTerminal_Connection() {
		return terminalConnection;
	}
}
