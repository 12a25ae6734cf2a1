// Stand-in for draw2d's FigureCanvas: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Always creates both scroll bars, never hides them, and resets their values on every paint.
 * draw2d's FigureCanvas shows them only when needed, under its scroll-bar visibility setting.
 */
public class FigureCanvas extends Canvas {
	private final LightweightSystem lws;
	private Viewport viewport;

	public FigureCanvas(Composite parent) { this(parent, SWT.NONE); }

	public FigureCanvas(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED | SWT.H_SCROLL | SWT.V_SCROLL);
		lws = new LightweightSystem(this);
		setViewport(new Viewport());
		addListener(SWT.Paint, e -> updateScrollBars());
		getHorizontalBar().addListener(SWT.Selection, e -> scrolled());
		getVerticalBar().addListener(SWT.Selection, e -> scrolled());
	}

	private void scrolled() {
		Rectangle ext = viewport.getExtent();
		viewport.setViewLocation(ext.x + getHorizontalBar().getSelection(), ext.y + getVerticalBar().getSelection());
	}

	private void updateScrollBars() {
		Rectangle ext = viewport.getExtent(), view = viewport.getClientArea();
		set(getHorizontalBar(), view.x - ext.x, ext.width, view.width);
		set(getVerticalBar(), view.y - ext.y, ext.height, view.height);
	}

	private static void set(ScrollBar bar, int sel, int max, int thumb) {
		bar.setValues(sel, 0, Math.max(max, 1), Math.max(1, Math.min(thumb, max)), 10, Math.max(1, thumb));
	}

	public void scrollTo(int x, int y) { viewport.setViewLocation(x, y); }

	public Point getViewLocation() { return viewport.getViewLocation(); }

	public void setViewport(Viewport vp) {
		viewport = vp;
		lws.setContents(vp);
	}

	public Viewport getViewport() { return viewport; }

	public void setContents(IFigure figure) { viewport.setContents(figure); }

	public LightweightSystem getLightweightSystem() { return lws; }
}
