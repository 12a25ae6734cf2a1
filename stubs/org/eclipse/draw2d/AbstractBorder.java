// Stand-in for draw2d's AbstractBorder: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

public abstract class AbstractBorder implements Border {
	public Dimension getPreferredSize(IFigure figure) { return new Dimension(); }

	protected static Rectangle getPaintRectangle(IFigure figure, Insets insets) {
		return figure.getBounds().getCopy().crop(insets);
	}
}
