/*
 * Edit helper for base circuits. It maps the base circuit class to its element reference in the
 * default containment features table, and both overrides return the superclass command unchanged.
 */
package com.dalrono.diagram.edit.helpers;

import com.dalrono.semantic.SemanticPackage;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class CircuitEditHelper extends ElementEditHelper {

	public CircuitEditHelper() {
		// Filled in at construction, so the mapping exists before the helper serves any request.
		getDefaultContainmentFeatures().put(SemanticPackage.eINSTANCE.getBaseCircuit(), SemanticPackage.eINSTANCE.getBaseCircuit_Element());
	}

	protected ICommand getInsteadCommand(IEditCommandRequest req) {
		return super.getInsteadCommand(req);
	}

	protected ICommand getDuplicateCommand(DuplicateElementsRequest req) {
		return super.getDuplicateCommand(req);
	}
}
