// Stand-in for draw2d's LayoutManager: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Dimension;

public interface LayoutManager {
	Object getConstraint(IFigure child);

	void setConstraint(IFigure child, Object constraint);

	Dimension getPreferredSize(IFigure container, int wHint, int hHint);

	void invalidate();

	void layout(IFigure container);

	void remove(IFigure child);
}
