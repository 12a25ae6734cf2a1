/*
 * Edit helper for terminals: for any class asked about, the default containment feature is the
 * terminal's connection reference.
 */
package com.dalrono.diagram.edit.helpers;

import com.dalrono.semantic.SemanticPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;

public class TerminalEditHelper extends AbstractEditHelper {

	protected EReference getDefaultContainmentFeature(EClass eClass) {
		return SemanticPackage.eINSTANCE.getTerminal_Connection();
	}
}
