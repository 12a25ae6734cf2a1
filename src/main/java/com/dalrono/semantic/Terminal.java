package com.dalrono.semantic;

import com.dalrono.library.model.ModelObject;

/**
 * A terminal of an element: its name, the node it is on, whether it is the reference (ground)
 * terminal, and the wires that start there.
 */
public class Terminal extends ModelObject {

	/** @return the terminal's name */
	public String getName() {
		return (String) get("name");
	}

	/** Sets the terminal's name. */
	public void setName(String name) {
		set("name", name);
	}

	/** @return the name of the node it is on */
	public String getNode() {
		return (String) get("node");
	}

	/** Sets the name of the node it is on. */
	public void setNode(String node) {
		set("node", node);
	}

	/** @return whether it is the reference terminal */
	public boolean isReference() {
		return (Boolean) get("reference");
	}

	/** Sets whether it is the reference terminal. */
	public void setReference(boolean reference) {
		set("reference", reference);
	}
}
