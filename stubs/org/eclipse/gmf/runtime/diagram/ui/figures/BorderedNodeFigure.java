// Stand-in for GMF's BorderedNodeFigure (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

/**
 * Stacks the main figure and a container of border items; preferred size comes from the main
 * figure only, and hit tests try visible border items before the node itself.
 */
public class BorderedNodeFigure extends NodeFigure {

	private final IFigure mainFigure;

	private final IFigure borderItemContainer = new Figure() {

		@Override
		public boolean containsPoint(int x, int y) {
			for (IFigure c : getChildren())
				if (c.isVisible() && c.containsPoint(x, y))
					return true;
			return false;
		}
	};

	public BorderedNodeFigure(IFigure mainFigure) {
		this.mainFigure = mainFigure;
		setLayoutManager(new StackLayout());
		borderItemContainer.setLayoutManager(new DelegatingLayout());
		add(mainFigure);
		add(borderItemContainer);
	}

	public IFigure getMainFigure() {
		return mainFigure;
	}

	public IFigure getBorderItemContainer() {
		return borderItemContainer;
	}

	public Rectangle getExtendedBounds() {
		Rectangle r = getBounds().getCopy();
		for (IFigure c : borderItemContainer.getChildren())
			if (c.isVisible())
				r.union(c.getBounds());
		return r;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		return mainFigure.getPreferredSize(wHint, hHint);
	}

	@Override
	public boolean containsPoint(int x, int y) {
		return super.containsPoint(x, y) || borderItemContainer.containsPoint(x, y);
	}

	@Override
	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (search.prune(this))
			return null;
		for (IFigure c : borderItemContainer.getChildren()) {
			IFigure f = c.isVisible() ? c.findFigureAt(x, y, search) : null;
			if (f != null)
				return f;
		}
		return super.findFigureAt(x, y, search);
	}

	@Override
	protected void paintChildren(Graphics graphics) {
		if (mainFigure.isVisible()) {
			graphics.clipRect(mainFigure.getBounds());
			mainFigure.paint(graphics);
			graphics.restoreState();
		}
		borderItemContainer.paint(graphics);
		graphics.restoreState();
	}
}
