// Stand-in for draw2d's ToolbarLayout: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.List;
import org.eclipse.draw2d.geometry.*;

public class ToolbarLayout extends AbstractLayout {
	protected boolean horizontal;
	protected int spacing;
	private boolean stretchMinorAxis = true;

	public void setSpacing(int spacing) { this.spacing = spacing; }

	public void setStretchMinorAxis(boolean stretch) { stretchMinorAxis = stretch; }

	private int major(Dimension d) { return horizontal ? d.width : d.height; }

	private int minor(Dimension d) { return horizontal ? d.height : d.width; }

	protected Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		Insets in = figure.getInsets();
		int maj = 0, min = 0, n = 0;
		for (IFigure c : figure.getChildren())
			if (c.isVisible()) {
				Dimension d = getChildSize(c, horizontal || wHint < 0 ? -1 : Math.max(0, wHint - in.getWidth()), -1);
				maj += major(d) + (n++ > 0 ? spacing : 0);
				min = Math.max(min, minor(d));
			}
		return horizontal ? new Dimension(maj + in.getWidth(), min + in.getHeight())
				: new Dimension(min + in.getWidth(), maj + in.getHeight());
	}

	public void layout(IFigure parent) {
		Rectangle ca = parent.getClientArea();
		int pos = horizontal ? ca.x : ca.y, avail = horizontal ? ca.height : ca.width;
		List<IFigure> children = parent.getChildren();
		for (IFigure c : children) {
			if (!c.isVisible())
				continue;
			// Each child keeps its preferred major size even when the client area is too short,
			// while draw2d's ToolbarLayout shrinks children toward their minimum sizes.
			Dimension d = getChildSize(c, horizontal ? -1 : ca.width, -1);
			int size = stretchMinorAxis ? avail : Math.min(avail, minor(d));
			if (horizontal)
				c.setBounds(new Rectangle(pos, ca.y, d.width, size));
			else
				c.setBounds(new Rectangle(ca.x, pos, size, d.height));
			pos += major(d) + spacing;
		}
	}
}
