// Stand-in for draw2d's Shape: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public abstract class Shape extends Figure {
	private boolean fill = true, outline = true;
	private float lineWidth = 1;
	private int lineStyle = Graphics.LINE_SOLID;

	protected abstract void fillShape(Graphics graphics);

	protected abstract void outlineShape(Graphics graphics);

	/**
	 * Disabled shapes paint as enabled ones here, where draw2d first paints an offset copy in
	 * lighter and darker colors.
	 */
	protected void paintFigure(Graphics graphics) {
		graphics.setLineWidthFloat(lineWidth);
		graphics.setLineStyle(lineStyle);
		if (fill)
			fillShape(graphics);
		if (outline)
			outlineShape(graphics);
	}

	public void setFill(boolean b) {
		fill = b;
		repaint();
	}

	public void setOutline(boolean b) {
		outline = b;
		repaint();
	}

	public int getLineWidth() { return (int) lineWidth; }

	public void setLineWidth(int w) { setLineWidthFloat(w); }

	public float getLineWidthFloat() { return lineWidth; }

	public void setLineWidthFloat(float w) {
		lineWidth = w;
		repaint();
	}

	public void setLineStyle(int style) {
		lineStyle = style;
		repaint();
	}
}
