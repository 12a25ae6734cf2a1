/*
 * EClass that also holds a lazily created list of subtype classes, filled from a reference's
 * sub-reference URIs in AbstractPackage.
 */
package com.dalrono.diagram.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EClassImpl;

public class ElementEClassImpl extends EClassImpl {

	
	protected List<EClass> eSubTypes;

	public List<EClass> getSubTypes() {
		if (eSubTypes==null)
			eSubTypes = new ArrayList<>();
		return eSubTypes;
	}
	
	
}
