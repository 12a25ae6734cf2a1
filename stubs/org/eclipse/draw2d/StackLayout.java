// Stand-in for draw2d's StackLayout: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

public class StackLayout extends AbstractLayout {
	protected Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		Insets in = figure.getInsets();
		Dimension d = new Dimension();
		for (IFigure c : figure.getChildren())
			if (c.isVisible())
				d.union(getChildSize(c, wHint < 0 ? -1 : wHint - in.getWidth(), hHint < 0 ? -1 : hHint - in.getHeight()));
		return d.getCopy().expand(in.getWidth(), in.getHeight());
	}

	public void layout(IFigure figure) {
		Rectangle r = figure.getClientArea();
		for (IFigure c : figure.getChildren())
			c.setBounds(r);
	}
}
