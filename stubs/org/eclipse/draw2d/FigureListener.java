// Stand-in for draw2d's FigureListener: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public interface FigureListener {
	void figureMoved(IFigure source);
}
