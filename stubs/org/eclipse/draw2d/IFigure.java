// Stand-in for draw2d's IFigure: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.List;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Declares only part of draw2d's IFigure. For example, getBackgroundColor, removeMouseListener,
 * addMouseMotionListener, addKeyListener and removeAll are absent.
 */
public interface IFigure {
	void add(IFigure figure);

	void add(IFigure figure, int index);

	void add(IFigure figure, Object constraint);

	void add(IFigure figure, Object constraint, int index);

	void remove(IFigure figure);

	List<IFigure> getChildren();

	IFigure getParent();

	void setParent(IFigure parent);

	void addNotify();

	void removeNotify();

	Rectangle getBounds();

	void setBounds(Rectangle rect);

	Point getLocation();

	void setLocation(Point p);

	Dimension getSize();

	void setSize(Dimension d);

	void translate(int dx, int dy);

	Rectangle getClientArea();

	Insets getInsets();

	Border getBorder();

	void setBorder(Border border);

	Dimension getPreferredSize();

	Dimension getPreferredSize(int wHint, int hHint);

	LayoutManager getLayoutManager();

	void setLayoutManager(LayoutManager manager);

	void setConstraint(IFigure child, Object constraint);

	Color getForegroundColor();

	void setForegroundColor(Color c);

	void setBackgroundColor(Color c);

	Font getFont();

	void setFont(Font f);

	boolean isOpaque();

	void setOpaque(boolean opaque);

	boolean isVisible();

	void setVisible(boolean visible);

	boolean isShowing();

	boolean isEnabled();

	void setEnabled(boolean enabled);

	IFigure getToolTip();

	void setToolTip(IFigure tip);

	void paint(Graphics graphics);

	void translateToParent(Translatable t);

	void translateFromParent(Translatable t);

	void translateToAbsolute(Translatable t);

	void translateToRelative(Translatable t);

	boolean containsPoint(int x, int y);

	boolean containsPoint(Point p);

	boolean intersects(Rectangle rect);

	IFigure findFigureAt(int x, int y);

	IFigure findFigureAt(int x, int y, TreeSearch search);

	void validate();

	void invalidate();

	void revalidate();

	boolean isValid();

	void repaint();

	UpdateManager getUpdateManager();

	void addFigureListener(FigureListener l);

	void removeFigureListener(FigureListener l);

	void addMouseListener(MouseListener l);
}
