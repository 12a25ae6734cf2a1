// Stand-in for draw2d's Border: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

public interface Border {
	Insets getInsets(IFigure figure);

	Dimension getPreferredSize(IFigure figure);

	void paint(IFigure figure, Graphics graphics, Insets insets);
}
