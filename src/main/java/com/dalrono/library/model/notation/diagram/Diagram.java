package com.dalrono.library.model.notation.diagram;

import com.dalrono.library.model.ModelObject;

import org.eclipse.emf.common.util.EList;

/**
 * An element's symbol: its paths and terminal spots.
 */
public class Diagram extends ModelObject {

	/** @return the paths */
	@SuppressWarnings("unchecked")
	public EList<Path> getView() {
		return (EList<Path>) get("view");
	}

	/** @return the terminals */
	@SuppressWarnings("unchecked")
	public EList<Terminal> getTerminal() {
		return (EList<Terminal>) get("terminal");
	}
}
