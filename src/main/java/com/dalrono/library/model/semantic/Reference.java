package com.dalrono.library.model.semantic;

import org.eclipse.emf.common.util.EList;

/**
 * A feature of a library element class holding another library class's instance.
 */
public class Reference extends Feature {

	/** @return the path of the referenced class's semantic file, relative to this one's */
	public String getReferenceURI() {
		return (String) get("referenceURI");
	}

	/** @return the paths of the classes offered for the reference */
	@SuppressWarnings("unchecked")
	public EList<String> getSubReferenceURI() {
		return (EList<String>) get("subReferenceURI");
	}

	/** @return whether the value is edited through the reference wizard */
	public boolean isWizard() {
		return (Boolean) get("wizard");
	}
}
