// Stand-in for draw2d's TitleBarBorder: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;

public class TitleBarBorder extends AbstractBorder {
	private static final int PAD = 1;
	private String label;

	public TitleBarBorder(String label) { this.label = label; }

	private Dimension textSize(IFigure f) { return FigureUtilities.getTextExtents(label, f.getFont()); }

	public Insets getInsets(IFigure figure) { return new Insets(textSize(figure).height + 2 * PAD, 0, 0, 0); }

	public Dimension getPreferredSize(IFigure figure) { return textSize(figure).expand(2 * PAD, 2 * PAD); }

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getPaintRectangle(figure, insets);
		r.height = getInsets(figure).top;
		graphics.setBackgroundColor(ColorConstants.menuBackgroundSelected);
		graphics.fillRectangle(r);
		// The title text takes the list selection text color, where draw2d's default title text
		// color is white.
		graphics.setForegroundColor(ColorConstants.menuForegroundSelected);
		graphics.drawText(label, r.x + PAD, r.y + PAD);
	}
}
