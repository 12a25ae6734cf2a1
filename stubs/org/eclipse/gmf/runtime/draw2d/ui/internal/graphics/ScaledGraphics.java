// Stand-in for GMF's ScaledGraphics (draw2d.ui): GMF's runtime is not served. A Graphics that
// hands every call on to the graphics it wraps; scale() scales that graphics, so zoom and map mode
// are applied by the wrapped graphics' transform.
package org.eclipse.gmf.runtime.draw2d.ui.internal.graphics;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Path;

public class ScaledGraphics extends Graphics {

	private final Graphics graphics;

	public ScaledGraphics(Graphics graphics) {
		this.graphics = graphics;
	}

	protected Graphics getGraphics() {
		return graphics;
	}

	public void clipRect(Rectangle r) {
		graphics.clipRect(r);
	}

	/**
	 * Does nothing here, whereas GMF's ScaledGraphics pops the states it saved and disposes the
	 * zoomed fonts it cached.
	 */
	public void dispose() {
	}

	public void drawArc(int x, int y, int w, int h, int offset, int sweep) {
		graphics.drawArc(x, y, w, h, offset, sweep);
	}

	public void drawFocus(int x, int y, int w, int h) {
		graphics.drawFocus(x, y, w, h);
	}

	public void drawImage(Image srcImage, int x, int y) {
		graphics.drawImage(srcImage, x, y);
	}

	public void drawImage(Image srcImage, int sx, int sy, int sw, int sh, int tx, int ty, int tw, int th) {
		graphics.drawImage(srcImage, sx, sy, sw, sh, tx, ty, tw, th);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1, y1, x2, y2);
	}

	public void drawOval(int x, int y, int w, int h) {
		graphics.drawOval(x, y, w, h);
	}

	public void drawPath(Path path) {
		graphics.drawPath(path);
	}

	public void drawPolyline(int[] points) {
		graphics.drawPolyline(points);
	}

	public void drawPolyline(PointList points) {
		graphics.drawPolyline(points);
	}

	public void drawPolygon(PointList points) {
		graphics.drawPolygon(points);
	}

	public void drawRectangle(int x, int y, int w, int h) {
		graphics.drawRectangle(x, y, w, h);
	}

	public void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		graphics.drawRoundRectangle(r, arcWidth, arcHeight);
	}

	public void drawString(String s, int x, int y) {
		graphics.drawString(s, x, y);
	}

	public void drawText(String s, int x, int y) {
		graphics.drawText(s, x, y);
	}

	public void fillArc(int x, int y, int w, int h, int offset, int sweep) {
		graphics.fillArc(x, y, w, h, offset, sweep);
	}

	public void fillGradient(int x, int y, int w, int h, boolean vertical) {
		graphics.fillGradient(x, y, w, h, vertical);
	}

	public void fillOval(int x, int y, int w, int h) {
		graphics.fillOval(x, y, w, h);
	}

	public void fillPath(Path path) {
		graphics.fillPath(path);
	}

	public void fillPolygon(int[] points) {
		graphics.fillPolygon(points);
	}

	public void fillPolygon(PointList points) {
		graphics.fillPolygon(points);
	}

	public void fillRectangle(int x, int y, int w, int h) {
		graphics.fillRectangle(x, y, w, h);
	}

	public void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		graphics.fillRoundRectangle(r, arcWidth, arcHeight);
	}

	public void fillString(String s, int x, int y) {
		graphics.fillString(s, x, y);
	}

	public void fillText(String s, int x, int y) {
		graphics.fillText(s, x, y);
	}

	public Color getBackgroundColor() {
		return graphics.getBackgroundColor();
	}

	public Rectangle getClip(Rectangle rect) {
		return graphics.getClip(rect);
	}

	public Font getFont() {
		return graphics.getFont();
	}

	public FontMetrics getFontMetrics() {
		return graphics.getFontMetrics();
	}

	public Color getForegroundColor() {
		return graphics.getForegroundColor();
	}

	public int getLineStyle() {
		return graphics.getLineStyle();
	}

	public int getLineWidth() {
		return graphics.getLineWidth();
	}

	public float getLineWidthFloat() {
		return graphics.getLineWidthFloat();
	}

	public boolean getXORMode() {
		return graphics.getXORMode();
	}

	public void popState() {
		graphics.popState();
	}

	public void pushState() {
		graphics.pushState();
	}

	public void restoreState() {
		graphics.restoreState();
	}

	/**
	 * Hands the scale on to the wrapped graphics, whereas GMF's ScaledGraphics keeps its own zoom
	 * and multiplies every coordinate, font and line width itself.
	 */
	public void scale(double amount) {
		graphics.scale(amount);
	}

	public void setAntialias(int value) {
		graphics.setAntialias(value);
	}

	public void setAdvanced(boolean advanced) {
		graphics.setAdvanced(advanced);
	}

	public void setAlpha(int alpha) {
		graphics.setAlpha(alpha);
	}

	public void setFillRule(int rule) {
		graphics.setFillRule(rule);
	}

	public void setBackgroundColor(Color rgb) {
		graphics.setBackgroundColor(rgb);
	}

	public void setClip(Rectangle r) {
		graphics.setClip(r);
	}

	public void setFont(Font f) {
		graphics.setFont(f);
	}

	public void setForegroundColor(Color rgb) {
		graphics.setForegroundColor(rgb);
	}

	public void setLineMiterLimit(float miterLimit) {
		graphics.setLineMiterLimit(miterLimit);
	}

	public void setLineStyle(int style) {
		graphics.setLineStyle(style);
	}

	public void setLineWidth(int width) {
		graphics.setLineWidth(width);
	}

	public void setLineWidthFloat(float width) {
		graphics.setLineWidthFloat(width);
	}

	public void setXORMode(boolean b) {
		graphics.setXORMode(b);
	}

	public void translate(int dx, int dy) {
		graphics.translate(dx, dy);
	}
}
