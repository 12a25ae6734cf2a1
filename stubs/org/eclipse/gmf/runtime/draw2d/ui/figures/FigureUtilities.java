// Stand-in for GMF's draw2d figure utilities (draw2d.ui): GMF's runtime is not served. Notation
// styles keep colours as integers, red in the low byte.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.swt.graphics.RGB;

public class FigureUtilities {

	public static Integer RGBToInteger(RGB rgb) {
		return Integer.valueOf((rgb.blue << 16) | (rgb.green << 8) | rgb.red);
	}

	public static RGB integerToRGB(Integer color) {
		if (color == null)
			return null;
		int c = color.intValue();
		return new RGB(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
	}
}
