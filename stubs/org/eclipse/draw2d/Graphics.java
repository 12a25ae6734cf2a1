// Stand-in for draw2d's Graphics: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.LineAttributes;
import org.eclipse.swt.graphics.Path;

public abstract class Graphics {
	public static final int LINE_SOLID = SWT.LINE_SOLID, LINE_DOT = SWT.LINE_DOT;

	public abstract void clipRect(Rectangle r);

	public abstract void dispose();

	public abstract void drawArc(int x, int y, int w, int h, int offset, int length);

	public abstract void drawFocus(int x, int y, int w, int h);

	public abstract void drawImage(Image image, int x, int y);

	public abstract void drawImage(Image image, int sx, int sy, int sw, int sh, int tx, int ty, int tw, int th);

	public abstract void drawLine(int x1, int y1, int x2, int y2);

	public abstract void drawOval(int x, int y, int w, int h);

	public abstract void drawPath(Path path);

	public abstract void drawPolygon(PointList points);

	public abstract void drawPolyline(PointList points);

	public abstract void drawRectangle(int x, int y, int w, int h);

	public abstract void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight);

	public abstract void drawString(String s, int x, int y);

	public abstract void drawText(String s, int x, int y);

	public abstract void fillArc(int x, int y, int w, int h, int offset, int length);

	public abstract void fillGradient(int x, int y, int w, int h, boolean vertical);

	public abstract void fillOval(int x, int y, int w, int h);

	public abstract void fillPath(Path path);

	public abstract void fillPolygon(PointList points);

	public abstract void fillRectangle(int x, int y, int w, int h);

	public abstract void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight);

	public abstract void fillString(String s, int x, int y);

	public abstract void fillText(String s, int x, int y);

	public abstract Color getBackgroundColor();

	public abstract Rectangle getClip(Rectangle rect);

	public abstract Font getFont();

	public abstract FontMetrics getFontMetrics();

	public abstract Color getForegroundColor();

	public abstract int getLineStyle();

	public abstract int getLineWidth();

	public abstract float getLineWidthFloat();

	public abstract boolean getXORMode();

	public abstract void popState();

	public abstract void pushState();

	public abstract void restoreState();

	public abstract void scale(double amount);

	public abstract void setAntialias(int value);

	public abstract void setAdvanced(boolean advanced);

	public abstract void setAlpha(int alpha);

	public abstract void setBackgroundColor(Color c);

	public abstract void setClip(Rectangle r);

	public abstract void setFillRule(int rule);

	public abstract void setFont(Font f);

	public abstract void setForegroundColor(Color c);

	public abstract void setLineMiterLimit(float limit);

	public abstract void setLineStyle(int style);

	public abstract void setLineWidth(int width);

	public abstract void setLineWidthFloat(float width);

	public abstract void setXORMode(boolean b);

	public abstract void translate(int dx, int dy);

	/**
	 * Only the width and style are passed on, so cap, join, dash pattern and miter limit are
	 * dropped. draw2d's SWTGraphics applies all of the LineAttributes fields.
	 */
	public void setLineAttributes(LineAttributes a) {
		setLineWidthFloat(a.width);
		setLineStyle(a.style);
	}

	public void translate(Point p) { translate(p.x, p.y); }

	public void fillRectangle(Rectangle r) { fillRectangle(r.x, r.y, r.width, r.height); }

	public void drawOval(Rectangle r) { drawOval(r.x, r.y, r.width, r.height); }

	public void fillOval(Rectangle r) { fillOval(r.x, r.y, r.width, r.height); }

	public void drawText(String s, Point p) { drawText(s, p.x, p.y); }

	public void drawPolyline(int[] xy) { drawPolyline(new PointList(xy)); }

	public void fillPolygon(int[] xy) { fillPolygon(new PointList(xy)); }
}
