package com.dalrono.library.model.semantic;

import com.dalrono.library.model.ModelObject;

/**
 * A feature of a library element class, with the texts and flags that edit it.
 */
public abstract class Feature extends ModelObject {

	/** @return the feature's name */
	public String getName() {
		return (String) get("name");
	}

	/** @return the title shown for it */
	public String getTitle() {
		return (String) get("title");
	}

	/** @return its description */
	public String getDescription() {
		return (String) get("description");
	}

	/** @return the property category */
	public String getCategory() {
		return (String) get("category");
	}

	/** @return the pattern its value is shown with */
	public String getViewPattern() {
		return (String) get("viewPattern");
	}

	/** @return whether it is shown on the diagram */
	public boolean isVisible() {
		return (Boolean) get("visible");
	}

	/** @return whether it holds a list of values */
	public boolean isMultiple() {
		return (Boolean) get("multiple");
	}
}
