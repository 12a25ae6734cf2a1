package com.dalrono.diagram.constants;

import org.eclipse.swt.graphics.Color;

/**
 * Defines color constants for use in drawing figures
 *
 */
public class ColorConstants {	
	/**
	 * The fill color Green
	 */
	public static final Color fillGreen = new Color(null, 123, 174, 148);
	
	/**
	 * The line color Green
	 */
	public static final Color lineGreen = new Color(null, 0, 69, 40);

	
	/**
	 * Shared like the colors above: each is created once when the class loads and reused by every
	 * caller.
	 */
	public static final Color highlight = new Color(null, 66, 166, 115);
	
	public static final Color displayText = new Color(null, 255, 199, 16);
}
