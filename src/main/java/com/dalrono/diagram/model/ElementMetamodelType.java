package com.dalrono.diagram.model;

import java.io.File;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/**
 * Element type of a library element class, whose views are made with a semantic hint.
 */
public class ElementMetamodelType extends MetamodelType implements IHintedType {

	private final String semanticHint;

	/**
	 * @param id the install-relative path of the class's semantic file without ".csem", e.g.
	 *            "model/tools/Resistor": class Resistor of the package "model/tools"
	 * @param hint the semantic hint of the element's views
	 * @param editHelper the edit helper of the type
	 */
	public ElementMetamodelType(String id, String hint, IEditHelper editHelper) {
		super(id, null, id.substring(id.lastIndexOf(File.separator) + 1), getEClass(id), editHelper);
		this.semanticHint = hint;
	}

	/**
	 * @return the semantic hint of the element's views
	 */
	public String getSemanticHint() {
		return semanticHint;
	}

	/**
	 * Returns the class at an install-relative path without ".csem", or null. A package met for
	 * the first time is made from its folder (and registers itself).
	 */
	static EClass getEClass(String path) {
		int index = path.lastIndexOf(File.separator);
		String nsURI = path.substring(0, Math.max(index, 0));
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(nsURI);
		if (ePackage == null) {
			ePackage = new ElementPackage(nsURI, nsURI.substring(nsURI.lastIndexOf(File.separator) + 1));
		}
		EClassifier classifier = ePackage.getEClassifier(path.substring(index + 1));
		return classifier instanceof EClass ? (EClass) classifier : null;
	}
}
