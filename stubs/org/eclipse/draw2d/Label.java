// Stand-in for draw2d's Label: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;
import org.eclipse.swt.graphics.Image;

public class Label extends Figure implements PositionConstants {
	private String text = "";
	private Image icon;
	private int alignment = CENTER, gap = 3;

	public Label() {
	}

	public Label(String s) { setText(s); }

	public String getText() { return text; }

	public void setText(String s) {
		text = s == null ? "" : s;
		revalidate();
		repaint();
	}

	public void setIcon(Image i) {
		icon = i;
		revalidate();
		repaint();
	}

	/**
	 * Forwards to setLabelAlignment, so it moves the whole icon-and-text block. draw2d's Label
	 * keeps text alignment relative to the icon separate from label alignment.
	 */
	public void setTextAlignment(int align) { setLabelAlignment(align); }

	public void setLabelAlignment(int align) {
		alignment = align;
		repaint();
	}

	protected Dimension getTextSize() {
		return text.isEmpty() ? new Dimension() : FigureUtilities.getTextExtents(text, getFont());
	}

	private Dimension iconSize() {
		return icon == null ? new Dimension() : new Dimension(icon.getBounds().width, icon.getBounds().height);
	}

	private Dimension labelSize() {
		Dimension t = getTextSize(), i = iconSize();
		int g = icon != null && !text.isEmpty() ? gap : 0;
		return new Dimension(t.width + i.width + g, Math.max(t.height, i.height));
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		if (prefSize != null)
			return prefSize;
		Insets in = getInsets();
		Dimension d = labelSize().expand(in.getWidth(), in.getHeight());
		if (getBorder() != null)
			d.union(getBorder().getPreferredSize(this));
		if (getLayoutManager() != null)
			d.union(getLayoutManager().getPreferredSize(this, wHint, hHint));
		return d;
	}

	/**
	 * The block is always centred vertically, the icon always sits left of the text, and text is
	 * never cut short. draw2d's Label honours TOP and BOTTOM, offers other text placements, and
	 * shortens text that does not fit.
	 */
	private Point labelLocation() {
		Rectangle ca = getClientArea(new Rectangle());
		if (!useLocalCoordinates())
			ca.translate(-getBounds().x, -getBounds().y);
		Dimension s = labelSize();
		int x = alignment == LEFT ? ca.x : alignment == RIGHT ? ca.right() - s.width : ca.x + (ca.width - s.width) / 2;
		return new Point(x, ca.y + (ca.height - s.height) / 2);
	}

	public Point getIconLocation() {
		Point p = labelLocation();
		return p.translate(0, (labelSize().height - iconSize().height) / 2);
	}

	public Point getTextLocation() {
		Point p = labelLocation();
		int dx = icon != null ? iconSize().width + gap : 0;
		return p.translate(dx, (labelSize().height - getTextSize().height) / 2);
	}

	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		Rectangle b = getBounds();
		graphics.translate(b.x, b.y);
		if (icon != null)
			graphics.drawImage(icon, getIconLocation().x, getIconLocation().y);
		graphics.drawText(text, getTextLocation());
		graphics.translate(-b.x, -b.y);
	}
}
