package com.dalrono.diagram.editor;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.ui.ISourceProvider;

/**
 * Source of the point last clicked on a diagram's canvas, in absolute (canvas) coordinates; a
 * paste puts the pasted elements there.
 */
public class LastClickPositionProvider implements ISourceProvider {

	/**
	 * Name of the source.
	 */
	public static final String SOURCE_LAST_CLICK = "com.dalrono.diagram.lastClick";

	private Point lastClickedAt;

	/**
	 * Returns the point last clicked, or null before any click.
	 */
	public Point getLastClickedAt() {
		return lastClickedAt;
	}

	/**
	 * Remembers the point clicked.
	 */
	public void setLastClickedAt(Point point) {
		lastClickedAt = point;
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { SOURCE_LAST_CLICK };
	}
}
