// Stand-in for draw2d's Figure: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class Figure implements IFigure {
	private static final Insets NO_INSETS = new Insets();
	private static final UpdateManager NO_MANAGER = new UpdateManager(null, null);
	static final TreeSearch ANY = new TreeSearch() {
		public boolean accept(IFigure f) { return true; }

		public boolean prune(IFigure f) { return false; }
	};
	private IFigure parent;
	private final List<IFigure> children = new ArrayList<>();
	protected Rectangle bounds = new Rectangle(0, 0, 64, 36);
	protected Dimension prefSize;
	private LayoutManager layoutManager;
	private Border border;
	private Color fg, bg;
	private Font font;
	private boolean opaque, visible = true, enabled = true, valid;
	private IFigure toolTip;
	private final List<FigureListener> figureListeners = new ArrayList<>();
	private final List<MouseListener> mouseListeners = new ArrayList<>();

	public void add(IFigure figure) { add(figure, null, -1); }

	public void add(IFigure figure, int index) { add(figure, null, index); }

	public void add(IFigure figure, Object constraint) { add(figure, constraint, -1); }

	/**
	 * Unlike draw2d, which refuses to add one of the figure's own ancestors and any index below
	 * -1, this accepts both, and any negative index appends the child.
	 */
	public void add(IFigure figure, Object constraint, int index) {
		if (figure.getParent() != null)
			figure.getParent().remove(figure);
		children.add(index < 0 ? children.size() : index, figure);
		figure.setParent(this);
		if (layoutManager != null)
			layoutManager.setConstraint(figure, constraint);
		revalidate();
		figure.addNotify();
		figure.repaint();
	}

	public void remove(IFigure figure) {
		if (!children.contains(figure))
			throw new IllegalArgumentException("Not a child");
		repaint();
		figure.removeNotify();
		if (layoutManager != null)
			layoutManager.remove(figure);
		children.remove(figure);
		figure.setParent(null);
		revalidate();
	}

	public List<IFigure> getChildren() { return children; }

	public IFigure getParent() { return parent; }

	public void setParent(IFigure parent) { this.parent = parent; }

	public void addNotify() {
		for (IFigure c : new ArrayList<>(children))
			c.addNotify();
	}

	public void removeNotify() {
		for (IFigure c : new ArrayList<>(children))
			c.removeNotify();
	}

	public Rectangle getBounds() { return bounds; }

	public void setBounds(Rectangle r) {
		Rectangle b = getBounds();
		boolean resize = r.width != b.width || r.height != b.height;
		if (!resize && r.x == b.x && r.y == b.y)
			return;
		repaint();
		primTranslate(r.x - b.x, r.y - b.y);
		b = getBounds();
		b.width = r.width;
		b.height = r.height;
		if (resize)
			invalidate();
		fireFigureMoved();
		repaint();
	}

	protected void primTranslate(int dx, int dy) {
		getBounds().translate(dx, dy);
		if (!useLocalCoordinates() && (dx != 0 || dy != 0))
			for (IFigure c : children)
				c.translate(dx, dy);
	}

	public void translate(int dx, int dy) {
		primTranslate(dx, dy);
		fireFigureMoved();
	}

	public Point getLocation() { return getBounds().getLocation(); }

	public void setLocation(Point p) { setBounds(new Rectangle(p, getSize())); }

	public Dimension getSize() { return getBounds().getSize(); }

	public void setSize(Dimension d) { setBounds(new Rectangle(getLocation(), d)); }

	public void setSize(int w, int h) { setSize(new Dimension(w, h)); }

	public Rectangle getClientArea() { return getClientArea(new Rectangle()); }

	public Rectangle getClientArea(Rectangle rect) {
		rect.setBounds(getBounds()).crop(getInsets());
		return useLocalCoordinates() ? rect.setLocation(0, 0) : rect;
	}

	public Insets getInsets() { return border == null ? NO_INSETS : border.getInsets(this); }

	public Border getBorder() { return border; }

	public void setBorder(Border border) {
		this.border = border;
		revalidate();
		repaint();
	}

	public Dimension getPreferredSize() { return getPreferredSize(-1, -1); }

	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension d = prefSize != null || layoutManager == null ? prefSize : layoutManager.getPreferredSize(this, wHint, hHint);
		return d != null ? d : getSize();
	}

	public LayoutManager getLayoutManager() { return layoutManager; }

	public void setLayoutManager(LayoutManager manager) {
		layoutManager = manager;
		revalidate();
	}

	public void setConstraint(IFigure child, Object constraint) {
		if (layoutManager != null)
			layoutManager.setConstraint(child, constraint);
		revalidate();
	}

	public Color getForegroundColor() { return fg != null || parent == null ? fg : parent.getForegroundColor(); }

	public void setForegroundColor(Color c) {
		fg = c;
		repaint();
	}

	public void setBackgroundColor(Color c) {
		bg = c;
		repaint();
	}

	public Font getFont() { return font != null || parent == null ? font : parent.getFont(); }

	public void setFont(Font f) {
		font = f;
		revalidate();
		repaint();
	}

	public boolean isOpaque() { return opaque; }

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
		repaint();
	}

	public boolean isVisible() { return visible; }

	/**
	 * Unlike draw2d, which returns at once when the visibility does not change, this repaints and
	 * revalidates on every call.
	 */
	public void setVisible(boolean visible) {
		repaint();
		this.visible = visible;
		revalidate();
		repaint();
	}

	public boolean isShowing() { return visible && (parent == null || parent.isShowing()); }

	public boolean isEnabled() { return enabled; }

	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public IFigure getToolTip() { return toolTip; }

	public void setToolTip(IFigure tip) { toolTip = tip; }

	public void paint(Graphics graphics) {
		if (fg != null)
			graphics.setForegroundColor(fg);
		if (bg != null)
			graphics.setBackgroundColor(bg);
		if (font != null)
			graphics.setFont(font);
		graphics.pushState();
		try {
			paintFigure(graphics);
			graphics.restoreState();
			paintClientArea(graphics);
			paintBorder(graphics);
		} finally {
			graphics.popState();
		}
	}

	protected void paintFigure(Graphics graphics) {
		if (isOpaque())
			graphics.fillRectangle(getBounds());
	}

	protected void paintClientArea(Graphics graphics) {
		if (children.isEmpty())
			return;
		graphics.pushState();
		Point o = new Point();
		translateToParent(o);
		graphics.translate(o);
		paintChildren(graphics);
		graphics.popState();
	}

	protected void paintChildren(Graphics graphics) {
		Rectangle clip = graphics.getClip(new Rectangle());
		for (IFigure c : new ArrayList<>(children))
			if (c.isVisible() && c.intersects(clip)) {
				graphics.clipRect(c.getBounds());
				c.paint(graphics);
				graphics.restoreState();
			}
	}

	protected void paintBorder(Graphics graphics) {
		if (border != null)
			border.paint(this, graphics, NO_INSETS);
	}

	protected boolean useLocalCoordinates() { return false; }

	public void translateToParent(Translatable t) {
		if (useLocalCoordinates())
			t.performTranslate(getBounds().x + getInsets().left, getBounds().y + getInsets().top);
	}

	public void translateFromParent(Translatable t) {
		if (useLocalCoordinates())
			t.performTranslate(-getBounds().x - getInsets().left, -getBounds().y - getInsets().top);
	}

	public void translateToAbsolute(Translatable t) {
		if (parent != null) {
			parent.translateToParent(t);
			parent.translateToAbsolute(t);
		}
	}

	public void translateToRelative(Translatable t) {
		if (parent != null) {
			parent.translateToRelative(t);
			parent.translateFromParent(t);
		}
	}

	public boolean containsPoint(int x, int y) { return getBounds().contains(x, y); }

	public boolean containsPoint(Point p) { return containsPoint(p.x, p.y); }

	public boolean intersects(Rectangle rect) { return getBounds().intersects(rect); }

	public IFigure findFigureAt(int x, int y) { return findFigureAt(x, y, ANY); }

	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (!containsPoint(x, y) || search.prune(this))
			return null;
		IFigure f = findDescendantAtExcluding(x, y, search);
		return f != null ? f : search.accept(this) ? this : null;
	}

	protected IFigure findDescendantAtExcluding(int x, int y, TreeSearch search) {
		Point p = new Point(x, y);
		translateFromParent(p);
		if (!getClientArea().contains(p))
			return null;
		for (int i = children.size() - 1; i >= 0; i--) {
			IFigure c = children.get(i), f = c.isVisible() ? c.findFigureAt(p.x, p.y, search) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	public void validate() {
		if (valid)
			return;
		valid = true;
		layout();
		for (IFigure c : new ArrayList<>(children))
			c.validate();
	}

	protected void layout() {
		if (layoutManager != null)
			layoutManager.layout(this);
	}

	public void invalidate() {
		if (layoutManager != null)
			layoutManager.invalidate();
		valid = false;
	}

	/**
	 * draw2d stops climbing at a figure that is a validation root. This stub has no such check, so
	 * each call climbs to the top figure and queues that figure with the update manager.
	 */
	public void revalidate() {
		invalidate();
		if (parent == null)
			getUpdateManager().addInvalidFigure(this);
		else
			parent.revalidate();
	}

	public boolean isValid() { return valid; }

	/**
	 * Unlike draw2d, a hidden figure still adds its bounds as a dirty region here.
	 */
	public void repaint() { getUpdateManager().addDirtyRegion(this, getBounds()); }

	public UpdateManager getUpdateManager() { return parent != null ? parent.getUpdateManager() : NO_MANAGER; }

	public void addFigureListener(FigureListener l) { figureListeners.add(l); }

	public void removeFigureListener(FigureListener l) { figureListeners.remove(l); }

	protected void fireFigureMoved() {
		for (FigureListener l : new ArrayList<>(figureListeners))
			l.figureMoved(this);
	}

	public void addMouseListener(MouseListener l) { mouseListeners.add(l); }

	boolean isMouseTarget() { return enabled && !mouseListeners.isEmpty(); }

	void handleMouse(MouseEvent e, boolean pressed) {
		for (MouseListener l : new ArrayList<>(mouseListeners))
			if (pressed)
				l.mousePressed(e);
			else
				l.mouseReleased(e);
	}
}
