// Stand-in for draw2d's TreeSearch: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public interface TreeSearch {
	boolean accept(IFigure figure);

	boolean prune(IFigure figure);
}
