package com.dalrono.library.model.semantic;

import com.dalrono.library.model.ModelObject;

import org.eclipse.emf.common.util.EList;

/**
 * A library element class: its texts, icon, supertypes and features.
 */
public class Semantic extends ModelObject {

	/** @return the title */
	public String getTitle() {
		return (String) get("title");
	}

	/** @return the description */
	public String getDescription() {
		return (String) get("description");
	}

	/** @return the icon path, relative to the semantic file */
	public String getIcon() {
		return (String) get("icon");
	}

	/** @return whether the class is abstract */
	public boolean isAbstraction() {
		return (Boolean) get("abstraction");
	}

	/** @return the paths of the supertypes' semantic files, relative to this one */
	@SuppressWarnings("unchecked")
	public EList<String> getSupertype() {
		return (EList<String>) get("supertype");
	}

	/** @return the features */
	@SuppressWarnings("unchecked")
	public EList<Feature> getFeature() {
		return (EList<Feature>) get("feature");
	}
}
