// Stand-in for draw2d's XYLayout: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.*;
import org.eclipse.draw2d.geometry.*;

public class XYLayout extends AbstractLayout {
	protected Map<IFigure, Object> constraints = new HashMap<>();

	public Object getConstraint(IFigure child) { return constraints.get(child); }

	public void setConstraint(IFigure child, Object constraint) {
		if (constraint != null)
			constraints.put(child, constraint);
	}

	public void remove(IFigure child) { constraints.remove(child); }

	public Point getOrigin(IFigure parent) { return parent.getClientArea().getLocation(); }

	private Rectangle boundsOf(IFigure child) {
		Rectangle r = (Rectangle) getConstraint(child);
		if (r == null || (r.width != -1 && r.height != -1))
			return r;
		Dimension d = child.getPreferredSize(r.width, r.height);
		return new Rectangle(r.x, r.y, r.width == -1 ? d.width : r.width, r.height == -1 ? d.height : r.height);
	}

	protected Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		Rectangle u = new Rectangle();
		for (IFigure c : figure.getChildren())
			u.union(boundsOf(c));
		Insets in = figure.getInsets();
		// The border's preferred size is not taken in here, unlike draw2d's XYLayout, which unions
		// it into the result.
		return new Dimension(u.right() + in.getWidth(), u.bottom() + in.getHeight());
	}

	public void layout(IFigure parent) {
		Point o = getOrigin(parent);
		for (IFigure c : parent.getChildren()) {
			Rectangle r = boundsOf(c);
			if (r != null)
				c.setBounds(r.getTranslated(o));
		}
	}
}
