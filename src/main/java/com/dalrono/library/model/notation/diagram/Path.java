package com.dalrono.library.model.notation.diagram;

import com.dalrono.library.model.ModelObject;

import org.eclipse.swt.graphics.PathData;

/**
 * A path of a symbol: its SWT path data, line width, fill, line colour and hint.
 */
public class Path extends ModelObject {

	/** @return the path data */
	public PathData getData() {
		return (PathData) get("data");
	}

	/** Sets the path data. */
	public void setData(PathData data) {
		set("data", data);
	}

	/** @return the line width */
	public int getLineWidth() {
		return (Integer) get("lineWidth");
	}

	/** @return whether the path is filled rather than drawn */
	public boolean isFill() {
		return (Boolean) get("fill");
	}

	/** Sets the line colour. */
	public void setLineColor(String color) {
		set("lineColor", color);
	}

	/** Sets the hint. */
	public void setHint(String hint) {
		set("hint", hint);
	}
}
