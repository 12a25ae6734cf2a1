package com.dalrono.library.model.notation;

import com.dalrono.library.model.ModelObject;

import org.eclipse.emf.common.util.EList;

/**
 * A palette tool of the library: where it goes, how it shows, the element classes it creates and
 * their symbol.
 */
public class Notation extends ModelObject {

	/** @return the id of the palette container, e.g. "/passive" */
	public String getPath() {
		return (String) get("path");
	}

	/** @return the tool's title */
	public String getTitle() {
		return (String) get("title");
	}

	/** @return the tool's tooltip */
	public String getTooltip() {
		return (String) get("tooltip");
	}

	/** @return the small icon, relative to the notation file */
	public String getIconSm() {
		return (String) get("iconSm");
	}

	/** @return the large icon, relative to the notation file */
	public String getIconLg() {
		return (String) get("iconLg");
	}

	/** @return the semantic hint of the created views */
	public String getHint() {
		return (String) get("hint");
	}

	/** @return the symbol ("*.cdgm"), relative to the notation file */
	public String getDiagram() {
		return (String) get("diagram");
	}

	/** @return the element classes ("*.csem"), relative to the notation file */
	@SuppressWarnings("unchecked")
	public EList<String> getSemantic() {
		return (EList<String>) get("semantic");
	}
}
