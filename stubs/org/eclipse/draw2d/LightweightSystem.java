// Stand-in for draw2d's LightweightSystem: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public class LightweightSystem {
	private static final TreeSearch MOUSE_TARGET = new TreeSearch() {
		public boolean accept(IFigure f) { return f instanceof Figure && ((Figure) f).isMouseTarget(); }

		public boolean prune(IFigure f) { return false; }
	};
	private Canvas canvas;
	private UpdateManager manager;
	private final Figure root = new Figure() {
		public UpdateManager getUpdateManager() { return manager; }
	};
	private IFigure contents, capture;
	private Shell tip;

	public LightweightSystem(Canvas canvas) {
		setControl(canvas);
		root.setLayoutManager(new StackLayout());
		root.setOpaque(true);
	}

	public void setControl(Canvas c) {
		manager = new UpdateManager(root, canvas = c);
		c.addListener(SWT.Paint, e -> {
			manager.performValidation();
			SWTGraphics g = new SWTGraphics(e.gc);
			root.paint(g);
			g.dispose();
		});
		c.addListener(SWT.Resize, e -> {
			org.eclipse.swt.graphics.Rectangle r = c.getClientArea();
			root.setBounds(new Rectangle(0, 0, r.width, r.height));
			root.revalidate();
		});
		for (int t : new int[] { SWT.MouseDown, SWT.MouseUp, SWT.MouseHover, SWT.MouseMove,
				SWT.MouseExit, SWT.Dispose })
			c.addListener(t, this::dispatch);
	}

	public void setContents(IFigure figure) {
		if (contents != null)
			root.remove(contents);
		contents = figure;
		root.add(figure);
	}

	public IFigure getRootFigure() { return root; }

	public UpdateManager getUpdateManager() { return manager; }

	private void dispatch(Event e) {
		if (tip != null) {
			tip.dispose();
			tip = null;
		}
		if (e.type == SWT.MouseHover)
			showToolTip(e.x, e.y);
		// Only presses and releases reach figures. Moves and exits merely close the tooltip, and
		// drag, enter and key events are not dispatched, unlike draw2d's SWTEventDispatcher.
		if (e.type != SWT.MouseDown && e.type != SWT.MouseUp)
			return;
		IFigure t = capture != null ? capture : root.findFigureAt(e.x, e.y, MOUSE_TARGET);
		if (!(t instanceof Figure))
			return;
		Point p = new Point(e.x, e.y);
		t.translateToRelative(p);
		MouseEvent me = new MouseEvent(t, p.x, p.y, e.button);
		capture = e.type == SWT.MouseDown ? t : null;
		((Figure) t).handleMouse(me, e.type == SWT.MouseDown);
	}

	private void showToolTip(int x, int y) {
		IFigure f = root.findFigureAt(x, y);
		while (f != null && f.getToolTip() == null)
			f = f.getParent();
		if (f == null)
			return;
		tip = new Shell(canvas.getShell(), SWT.TOOL | SWT.ON_TOP | SWT.NO_FOCUS);
		tip.setLayout(new FillLayout());
		Canvas c = new Canvas(tip, SWT.NONE);
		c.setBackground(ColorConstants.tooltipBackground);
		c.setForeground(ColorConstants.tooltipForeground);
		new LightweightSystem(c).setContents(f.getToolTip());
		Dimension d = f.getToolTip().getPreferredSize();
		org.eclipse.swt.graphics.Point at = canvas.toDisplay(x, y + 20);
		tip.setBounds(tip.computeTrim(at.x, at.y, d.width, d.height));
		tip.setVisible(true);
	}
}
