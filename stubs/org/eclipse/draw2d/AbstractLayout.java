// Stand-in for draw2d's AbstractLayout: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Dimension;

public abstract class AbstractLayout implements LayoutManager {
	protected abstract Dimension calculatePreferredSize(IFigure container, int wHint, int hHint);

	public Object getConstraint(IFigure child) { return null; }

	public void setConstraint(IFigure child, Object constraint) {
	}

	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
		return calculatePreferredSize(container, wHint, hHint);
	}

	public void invalidate() {
	}

	public void remove(IFigure child) {
	}

	protected Dimension getChildSize(IFigure child, int wHint, int hHint) {
		return child.getPreferredSize(wHint, hHint);
	}
}
