// Stand-in for GMF's DiagramColorPalette (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.swt.graphics.RGB;

public final class DiagramColorPalette {

	public static final RGB diagramLightYellow = new RGB(255, 255, 206);

	public static final RGB diagramDarkYellow = new RGB(215, 190, 90);

	private DiagramColorPalette() {
	}
}
