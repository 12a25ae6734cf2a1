package com.dalrono.library.model;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Instance of a class of a {@link ModelPackage}; its typed accessors read and write the features
 * by name.
 */
public class ModelObject extends DynamicEObjectImpl {

	/**
	 * @return the value of the named feature
	 */
	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	/**
	 * Sets the value of the named feature.
	 */
	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}
}
