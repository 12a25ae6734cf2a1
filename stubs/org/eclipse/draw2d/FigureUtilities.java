// Stand-in for draw2d's FigureUtilities: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class FigureUtilities {
	private static GC gc;

	private static GC gc(Font f) {
		if (gc == null || gc.isDisposed())
			gc = new GC(new Image(Display.getDefault(), 1, 1));
		gc.setFont(f != null ? f : Display.getDefault().getSystemFont());
		return gc;
	}

	public static Dimension getTextExtents(String s, Font f) { return new Dimension(gc(f).textExtent(s)); }
}
