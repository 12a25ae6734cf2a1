/*
 * Wraps a draw2d Graphics and hands each call it overrides straight to the wrapped object returned
 * by getGraphics(), with the arguments unchanged. Drawing, filling, clipping, font, colour, line
 * and state calls therefore reach the wrapped Graphics exactly as given, so callers must pass
 * coordinates, sizes and point lists already in that object's coordinate space. Methods that are
 * not overridden here keep whatever behaviour ScaledGraphics gives them.
 */
package com.dalrono.diagram.edit.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScaledGraphics;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Path;

/**
 * ScaledGraphics Implementation that does not scale() points.
 *
 */
public class NonScaledGraphics extends ScaledGraphics {

	/**
	 * The given Graphics goes to ScaledGraphics, whose getGraphics() then returns it as the target
	 * of all the forwarding below.
	 */
	public NonScaledGraphics(Graphics graphics) {
		super(graphics);
	}

	@Override
	public void clipRect(Rectangle r) {
		// The rectangle is not adjusted, so r must already be in the wrapped Graphics' own
		// coordinates for the clip to land where intended.
		this.getGraphics().clipRect(r);
	}

	@Override
	public void drawArc(int x, int y, int w, int h, int offset, int sweep) {
		this.getGraphics().drawArc(x, y, w, h, offset, sweep);
	}

	@Override
	public void drawFocus(int x, int y, int w, int h) {
		this.getGraphics().drawFocus(x, y, w, h);
	}

	@Override
	public void drawImage(Image srcImage, int x, int y) {
		this.getGraphics().drawImage(srcImage, x, y);
	}

	/**
	 * Source and target rectangles are both passed untouched; when tw and th differ from sw and
	 * sh, the wrapped Graphics does the stretching.
	 */
	@Override
	public void drawImage(Image srcImage, int sx, int sy, int sw, int sh,
			int tx, int ty, int tw, int th) {
		this.getGraphics().drawImage(srcImage, sx, sy, sw, sh, tx, ty, tw, th);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		this.getGraphics().drawLine(x1, y1, x2, y2);
	}

	@Override
	public void drawOval(int x, int y, int w, int h) {
		this.getGraphics().drawOval(x, y, w, h);
	}

	@Override
	public void drawPath(Path path) {
		this.getGraphics().drawPath(path);
	}

	/**
	 * The array holds x,y pairs in order, so {0,0,10,5} is one segment from (0,0) to (10,5); the
	 * values go through as they are.
	 */
	@Override
	public void drawPolyline(int[] points) {
		this.getGraphics().drawPolyline(points);
	}

	@Override
	public void drawPolyline(PointList points) {
		this.getGraphics().drawPolyline(points);

	}

	@Override
	public void drawPolygon(PointList points) {
		this.getGraphics().drawPolygon(points);
	}

	@Override
	public void drawRectangle(int x, int y, int w, int h) {
		this.getGraphics().drawRectangle(x, y, w, h);

	}

	@Override
	public void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		this.getGraphics().drawRoundRectangle(r, arcWidth, arcHeight);
	}

	@Override
	public void drawString(String s, int x, int y) {
		this.getGraphics().drawString(s, x, y);
	}

	@Override
	public void drawText(String s, int x, int y) {
		this.getGraphics().drawText(s, x, y);

	}

	@Override
	public void fillArc(int x, int y, int w, int h, int offset, int sweep) {
		this.getGraphics().fillArc(x, y, w, h, offset, sweep);
	}

	@Override
	public void fillGradient(int x, int y, int w, int h, boolean vertical) {
		this.getGraphics().fillGradient(x, y, w, h, vertical);

	}

	@Override
	public void fillOval(int x, int y, int w, int h) {
		this.getGraphics().fillOval(x, y, w, h);

	}

	@Override
	public void fillPath(Path path) {
		this.getGraphics().fillPath(path);

	}

	@Override
	public void fillPolygon(int[] points) {
		this.getGraphics().fillPolygon(points);

	}

	@Override
	public void fillPolygon(PointList points) {
		this.getGraphics().fillPolygon(points);

	}

	@Override
	public void fillRectangle(int x, int y, int w, int h) {
		this.getGraphics().fillRectangle(x, y, w, h);

	}

	@Override
	public void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		this.getGraphics().fillRoundRectangle(r, arcWidth, arcHeight);

	}

	@Override
	public void fillString(String s, int x, int y) {
		this.getGraphics().fillString(s, x, y);

	}

	@Override
	public void fillText(String s, int x, int y) {
		this.getGraphics().fillText(s, x, y);

	}

	@Override
	public Color getBackgroundColor() {
		return this.getGraphics().getBackgroundColor();

	}

	/**
	 * The clip is read back from the wrapped Graphics, so it uses the same units as the
	 * coordinates given to the drawing calls above.
	 */
	@Override
	public Rectangle getClip(Rectangle rect) {
		return this.getGraphics().getClip(rect);

	}

	@Override
	public Font getFont() {
		return this.getGraphics().getFont();

	}

	@Override
	public FontMetrics getFontMetrics() {
		return this.getGraphics().getFontMetrics();

	}

	@Override
	public Color getForegroundColor() {
		return this.getGraphics().getForegroundColor();

	}

	@Override
	public int getLineStyle() {
		return this.getGraphics().getLineStyle();

	}

	@Override
	public int getLineWidth() {
		return this.getGraphics().getLineWidth();

	}

	/**
	 * Both line width getters read from the wrapped Graphics, so the int and float widths come
	 * from the same underlying setting.
	 */
	@Override
	public float getLineWidthFloat() {
		return this.getGraphics().getLineWidthFloat();

	}

	@Override
	public boolean getXORMode() {
		return this.getGraphics().getXORMode();

	}

	/**
	 * The state stack lives in the wrapped Graphics, so every pushState here must be matched by a
	 * popState to leave it balanced.
	 */
	@Override
	public void popState() {
		this.getGraphics().popState();

	}

	@Override
	public void pushState() {
		this.getGraphics().pushState();

	}

	/**
	 * Goes back to the most recently pushed state in the wrapped Graphics while leaving that state
	 * on its stack.
	 */
	@Override
	public void restoreState() {
		this.getGraphics().restoreState();

	}

	/**
	 * This wrapper does no scaling of its own: the factor goes to the wrapped Graphics, which then
	 * applies it to the coordinates of every later forwarded call.
	 */
	@Override
	public void scale(double scale) {
		this.getGraphics().scale(scale);

	}

	@Override
	public void setBackgroundColor(Color rgb) {
		this.getGraphics().setBackgroundColor(rgb);

	}

	@Override
	public void setClip(Rectangle rect) {
		this.getGraphics().setClip(rect);

	}

	@Override
	public void setFont(Font f) {
		this.getGraphics().setFont(f);
	}

	@Override
	public void setForegroundColor(Color rgb) {
		this.getGraphics().setForegroundColor(rgb);

	}

	@Override
	public void setLineMiterLimit(float miterLimit) {
		this.getGraphics().setLineMiterLimit(miterLimit);

	}

	@Override
	public void setLineStyle(int style) {
		this.getGraphics().setLineStyle(style);
	}

	@Override
	public void setLineWidth(int width) {
		this.getGraphics().setLineWidth(width);

	}

	@Override
	public void setLineWidthFloat(float width) {
		this.getGraphics().setLineWidthFloat(width);

	}

	@Override
	public void setXORMode(boolean b) {
		this.getGraphics().setXORMode(b);

	}

	/**
	 * The offset builds up in the wrapped Graphics and moves every later forwarded coordinate
	 * until a popState or restoreState undoes it.
	 */
	@Override
	public void translate(int dx, int dy) {
		this.getGraphics().translate(dx, dy);

	}

	/**
	 * This disposes the wrapped Graphics itself, so that object must not be used after this
	 * wrapper is disposed.
	 */
	@Override
	public void dispose() {
		this.getGraphics().dispose();
	}

}
