// Stand-in for draw2d's SWTGraphics: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.LineAttributes;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Transform;

public class SWTGraphics extends Graphics {
	private static class State implements Cloneable {
		Color fg, bg;
		Font font;
		float lineWidth = 1;
		int lineStyle = SWT.LINE_SOLID, antialias = SWT.DEFAULT, fillRule = SWT.FILL_EVEN_ODD, alpha = 255;
		boolean xor;
		double dx, dy, scale = 1;
		PrecisionRectangle clip;

		State copy() {
			try {
				State s = (State) clone();
				s.clip = clip.getPreciseCopy();
				return s;
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private final GC gc;
	private final Transform transform;
	private final Deque<State> stack = new ArrayDeque<>();
	private State state = new State();
	private final org.eclipse.swt.graphics.Rectangle initialClip;
	private boolean dirty = true;

	public SWTGraphics(GC gc) {
		this.gc = gc;
		transform = new Transform(gc.getDevice());
		state.fg = gc.getForeground();
		state.bg = gc.getBackground();
		state.font = gc.getFont();
		initialClip = gc.getClipping();
		state.clip = new PrecisionRectangle(new Rectangle(initialClip.x, initialClip.y, initialClip.width, initialClip.height));
	}

	private GC gc() {
		if (dirty) {
			State s = state;
			gc.setForeground(s.fg);
			gc.setBackground(s.bg);
			gc.setFont(s.font);
			LineAttributes la = gc.getLineAttributes();
			la.width = s.lineWidth;
			la.style = s.lineStyle;
			gc.setLineAttributes(la);
			gc.setAntialias(s.antialias);
			gc.setFillRule(s.fillRule);
			gc.setAlpha(s.alpha);
			gc.setXORMode(s.xor);
			transform.setElements((float) s.scale, 0, 0, (float) s.scale, (float) s.dx, (float) s.dy);
			gc.setTransform(transform);
			Rectangle c = getClip(new Rectangle());
			gc.setClipping(c.x, c.y, c.width, c.height);
			dirty = false;
		}
		return gc;
	}

	private State change() {
		dirty = true;
		return state;
	}

	public void clipRect(Rectangle r) {
		State s = change();
		PrecisionRectangle c = s.clip;
		double x = r.x * s.scale + s.dx, y = r.y * s.scale + s.dy, x1 = Math.max(x, c.preciseX()), y1 = Math.max(y, c.preciseY());
		c.setPreciseBounds(x1, y1, Math.max(0, Math.min(x + r.width * s.scale, c.preciseRight()) - x1),
				Math.max(0, Math.min(y + r.height * s.scale, c.preciseBottom()) - y1));
	}

	public void setClip(Rectangle r) {
		State s = change();
		s.clip.setPreciseBounds(r.x * s.scale + s.dx, r.y * s.scale + s.dy, r.width * s.scale, r.height * s.scale);
	}

	public Rectangle getClip(Rectangle rect) {
		State s = state;
		PrecisionRectangle c = s.clip;
		double x = (c.preciseX() - s.dx) / s.scale, y = (c.preciseY() - s.dy) / s.scale;
		int x1 = (int) Math.floor(x), y1 = (int) Math.floor(y);
		return rect.setBounds(x1, y1, (int) Math.ceil(x + c.preciseWidth() / s.scale) - x1,
				(int) Math.ceil(y + c.preciseHeight() / s.scale) - y1);
	}

	public void dispose() {
		transform.dispose();
		gc.setTransform(null);
		gc.setClipping(initialClip);
	}

	public void drawArc(int x, int y, int w, int h, int offset, int length) { gc().drawArc(x, y, w, h, offset, length); }

	public void drawFocus(int x, int y, int w, int h) { gc().drawFocus(x, y, w, h); }

	public void drawImage(Image image, int x, int y) { gc().drawImage(image, x, y); }

	public void drawImage(Image i, int sx, int sy, int sw, int sh, int tx, int ty, int tw, int th) {
		gc().drawImage(i, sx, sy, sw, sh, tx, ty, tw, th);
	}

	public void drawLine(int x1, int y1, int x2, int y2) { gc().drawLine(x1, y1, x2, y2); }

	public void drawOval(int x, int y, int w, int h) { gc().drawOval(x, y, w, h); }

	public void drawPath(Path path) { gc().drawPath(path); }

	public void drawPolygon(PointList points) { gc().drawPolygon(points.toIntArray()); }

	public void drawPolyline(PointList points) { gc().drawPolyline(points.toIntArray()); }

	public void drawRectangle(int x, int y, int w, int h) { gc().drawRectangle(x, y, w, h); }

	public void drawRoundRectangle(Rectangle r, int aw, int ah) { gc().drawRoundRectangle(r.x, r.y, r.width, r.height, aw, ah); }

	public void drawString(String s, int x, int y) { gc().drawString(s, x, y, true); }

	public void drawText(String s, int x, int y) { gc().drawText(s, x, y, true); }

	public void fillArc(int x, int y, int w, int h, int offset, int length) { gc().fillArc(x, y, w, h, offset, length); }

	public void fillGradient(int x, int y, int w, int h, boolean vertical) { gc().fillGradientRectangle(x, y, w, h, vertical); }

	public void fillOval(int x, int y, int w, int h) { gc().fillOval(x, y, w, h); }

	public void fillPath(Path path) { gc().fillPath(path); }

	public void fillPolygon(PointList points) { gc().fillPolygon(points.toIntArray()); }

	public void fillRectangle(int x, int y, int w, int h) { gc().fillRectangle(x, y, w, h); }

	public void fillRoundRectangle(Rectangle r, int aw, int ah) { gc().fillRoundRectangle(r.x, r.y, r.width, r.height, aw, ah); }

	public void fillString(String s, int x, int y) { gc().drawString(s, x, y, false); }

	public void fillText(String s, int x, int y) { gc().drawText(s, x, y, false); }

	public Color getBackgroundColor() { return state.bg; }

	public Font getFont() { return state.font; }

	public FontMetrics getFontMetrics() { return gc().getFontMetrics(); }

	public Color getForegroundColor() { return state.fg; }

	public int getLineStyle() { return state.lineStyle; }

	public int getLineWidth() { return (int) state.lineWidth; }

	public float getLineWidthFloat() { return state.lineWidth; }

	public boolean getXORMode() { return state.xor; }

	public void pushState() { stack.push(state.copy()); }

	public void popState() {
		state = stack.pop();
		dirty = true;
	}

	public void restoreState() {
		state = stack.peek().copy();
		dirty = true;
	}

	public void scale(double amount) { change().scale *= amount; }

	public void setAntialias(int value) { change().antialias = value; }

	public void setAdvanced(boolean advanced) {
		// false is ignored, and the flag goes straight to the GC outside State, so popState cannot
		// undo it. draw2d's SWTGraphics keeps the advanced flag in its saved state and can switch
		// it off.
		if (advanced)
			gc.setAdvanced(true);
	}

	public void setAlpha(int alpha) { change().alpha = alpha; }

	public void setBackgroundColor(Color c) { change().bg = c; }

	public void setFillRule(int rule) { change().fillRule = rule; }

	public void setFont(Font f) { change().font = f; }

	public void setForegroundColor(Color c) { change().fg = c; }

	/**
	 * The miter limit is written straight to the GC and is not kept in State. As a result,
	 * pushState, popState and restoreState neither save nor restore it, unlike draw2d's
	 * SWTGraphics.
	 */
	public void setLineMiterLimit(float limit) {
		LineAttributes la = gc().getLineAttributes();
		la.miterLimit = limit;
		gc.setLineAttributes(la);
	}

	public void setLineStyle(int style) { change().lineStyle = style; }

	public void setLineWidth(int width) { change().lineWidth = width; }

	public void setLineWidthFloat(float width) { change().lineWidth = width; }

	public void setXORMode(boolean b) { change().xor = b; }

	public void translate(int dx, int dy) {
		State s = change();
		s.dx += dx * s.scale;
		s.dy += dy * s.scale;
	}
}
