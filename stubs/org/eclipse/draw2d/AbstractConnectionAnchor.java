// Stand-in for draw2d's AbstractConnectionAnchor: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.*;
import org.eclipse.draw2d.geometry.Point;

public abstract class AbstractConnectionAnchor implements ConnectionAnchor, FigureListener {
	private IFigure owner;
	protected List<AnchorListener> listeners = new ArrayList<>();

	public AbstractConnectionAnchor(IFigure owner) { this.owner = owner; }

	/**
	 * Listens for moves of the owner only, where draw2d adds an ancestor listener that also fires
	 * when any ancestor moves.
	 */
	public void addAnchorListener(AnchorListener listener) {
		if (listeners.isEmpty() && owner != null)
			owner.addFigureListener(this);
		listeners.add(listener);
	}

	public void removeAnchorListener(AnchorListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty() && owner != null)
			owner.removeFigureListener(this);
	}

	public void figureMoved(IFigure source) { fireAnchorMoved(); }

	protected void fireAnchorMoved() {
		for (AnchorListener l : new ArrayList<>(listeners))
			l.anchorMoved(this);
	}

	public IFigure getOwner() { return owner; }

	public Point getReferencePoint() {
		if (owner == null)
			return null;
		Point p = owner.getBounds().getCenter();
		owner.translateToAbsolute(p);
		return p;
	}
}
