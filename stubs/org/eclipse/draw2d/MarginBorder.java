// Stand-in for draw2d's MarginBorder: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Insets;

public class MarginBorder extends AbstractBorder {
	protected Insets insets;

	public MarginBorder(Insets insets) { this.insets = insets; }

	public MarginBorder(int margin) { this(new Insets(margin)); }

	public MarginBorder(int t, int l, int b, int r) { this(new Insets(t, l, b, r)); }

	public Insets getInsets(IFigure figure) { return insets; }

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
	}
}
