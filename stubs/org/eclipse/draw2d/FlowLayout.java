// Stand-in for draw2d's FlowLayout: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

/**
 * The gap between rows is fixed at 5. draw2d's FlowLayout takes it from setMajorSpacing and also
 * offers major and minor alignment and minor-axis stretching, which this layout lacks.
 */
public class FlowLayout extends AbstractLayout {
	private final boolean horizontal;
	private int minorSpacing = 5;

	public FlowLayout(boolean horizontal) { this.horizontal = horizontal; }

	public void setMinorSpacing(int spacing) { minorSpacing = spacing; }

	private Dimension flow(IFigure parent, int limit, int x0, int y0, boolean apply) {
		int along = 0, across = 0, line = 0, maxAlong = 0;
		for (IFigure c : parent.getChildren()) {
			if (!c.isVisible())
				continue;
			Dimension d = c.getPreferredSize();
			int a = horizontal ? d.width : d.height, b = horizontal ? d.height : d.width;
			if (along > 0 && along + a > limit) {
				across += line + 5;
				along = line = 0;
			}
			if (apply)
				c.setBounds(horizontal ? new Rectangle(x0 + along, y0 + across, a, b)
						: new Rectangle(x0 + across, y0 + along, b, a));
			along += a + minorSpacing;
			maxAlong = Math.max(maxAlong, along - minorSpacing);
			line = Math.max(line, b);
		}
		return horizontal ? new Dimension(maxAlong, across + line) : new Dimension(across + line, maxAlong);
	}

	protected Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		Insets in = figure.getInsets();
		int hint = horizontal ? wHint : hHint;
		int limit = hint < 0 ? Integer.MAX_VALUE : hint - (horizontal ? in.getWidth() : in.getHeight());
		return flow(figure, limit, 0, 0, false).expand(in.getWidth(), in.getHeight());
	}

	public void layout(IFigure parent) {
		Rectangle ca = parent.getClientArea();
		flow(parent, horizontal ? ca.width : ca.height, ca.x, ca.y, true);
	}
}
