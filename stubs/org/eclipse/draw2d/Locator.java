// Stand-in for draw2d's Locator: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public interface Locator {
	void relocate(IFigure target);
}
