package com.dalrono.library.model.notation.diagram;

import com.dalrono.library.model.ModelObject;

import org.eclipse.draw2d.geometry.Point;

/**
 * A terminal spot of a symbol.
 */
public class Terminal extends ModelObject {

	/** @return the terminal's name */
	public String getName() {
		return (String) get("name");
	}

	/** @return where it sits in the symbol */
	public Point getLocation() {
		return (Point) get("location");
	}

	/** @return whether it is a reference (ground) terminal */
	public boolean isReference() {
		return (Boolean) get("reference");
	}
}
