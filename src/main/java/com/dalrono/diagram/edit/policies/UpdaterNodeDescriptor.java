/*
 * Pairs a semantic model element with its visual ID string; both are set once in the constructor
 * and only read afterwards.
 */
package com.dalrono.diagram.edit.policies;

import org.eclipse.emf.ecore.EObject;

public class UpdaterNodeDescriptor {

	private final EObject modelElement;

	private final String visualID;

	public UpdaterNodeDescriptor(EObject modelElement, String visualID) {
		this.modelElement = modelElement;
		this.visualID = visualID;
	}

	public EObject getModelElement() {
		return modelElement;
	}

	public String getVisualID() {
		return visualID;
	}
}
