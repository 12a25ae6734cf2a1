// Stand-in for draw2d's DelegatingLayout: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.*;
import org.eclipse.draw2d.geometry.Dimension;

public class DelegatingLayout extends AbstractLayout {
	private final Map<IFigure, Object> constraints = new HashMap<>();

	public Object getConstraint(IFigure child) { return constraints.get(child); }

	public void setConstraint(IFigure child, Object constraint) {
		if (constraint != null)
			constraints.put(child, constraint);
		else
			constraints.remove(child);
	}

	public void remove(IFigure child) { constraints.remove(child); }

	protected Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		Dimension d = new Dimension();
		for (IFigure c : figure.getChildren())
			d.union(c.getPreferredSize());
		return d;
	}

	public void layout(IFigure parent) {
		for (IFigure c : parent.getChildren()) {
			Object l = constraints.get(c);
			// A constraint that is not a Locator is skipped here, where draw2d casts it and
			// throws.
			if (l instanceof Locator)
				((Locator) l).relocate(c);
		}
	}
}
