package com.dalrono.notation;

import com.dalrono.library.model.ModelObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The label of an element's feature: the feature, the element, and the text shown for it.
 */
public class Annotation extends ModelObject {

	/** @return the feature shown */
	public EStructuralFeature getFeature() {
		return (EStructuralFeature) get("feature");
	}

	/** Sets the feature shown. */
	public void setFeature(EStructuralFeature feature) {
		set("feature", feature);
	}

	/** @return the element whose feature is shown */
	public EObject getSource() {
		return (EObject) get("source");
	}

	/** Sets the element whose feature is shown. */
	public void setSource(EObject source) {
		set("source", source);
	}

	/** @return the text shown */
	public String getDefaultValue() {
		return (String) get("defaultValue");
	}

	/** Sets the text shown. */
	public void setDefaultValue(String value) {
		set("defaultValue", value);
	}
}
