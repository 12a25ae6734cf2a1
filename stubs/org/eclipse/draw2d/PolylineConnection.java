// Stand-in for draw2d's PolylineConnection: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;

public class PolylineConnection extends Polyline implements Connection, AnchorListener {
	private ConnectionAnchor source, target;
	private ConnectionRouter router = ConnectionRouter.NULL;
	private boolean hooked;

	public PolylineConnection() { setLayoutManager(new DelegatingLayout()); }

	public void addNotify() {
		super.addNotify();
		hooked = true;
		hook(source, true);
		hook(target, true);
	}

	public void removeNotify() {
		hook(source, false);
		hook(target, false);
		hooked = false;
		super.removeNotify();
	}

	private void hook(ConnectionAnchor a, boolean on) {
		if (a != null && hooked) {
			if (on)
				a.addAnchorListener(this);
			else
				a.removeAnchorListener(this);
		}
	}

	public void anchorMoved(ConnectionAnchor anchor) { revalidate(); }

	public ConnectionAnchor getSourceAnchor() { return source; }

	public ConnectionAnchor getTargetAnchor() { return target; }

	public void setSourceAnchor(ConnectionAnchor anchor) {
		if (anchor == source)
			return;
		hook(source, false);
		source = anchor;
		hook(source, true);
		revalidate();
	}

	public void setTargetAnchor(ConnectionAnchor anchor) {
		if (anchor == target)
			return;
		hook(target, false);
		target = anchor;
		hook(target, true);
		revalidate();
	}

	public void setConnectionRouter(ConnectionRouter r) {
		if (r == null)
			r = ConnectionRouter.NULL;
		if (r == router)
			return;
		// The routing constraint held by the old router is not handed to the new one, as draw2d's
		// PolylineConnection does.
		router.remove(this);
		router = r;
		revalidate();
	}

	protected void layout() {
		if (source != null && target != null)
			router.route(this);
		super.layout();
		bounds = null;
		repaint();
	}

	public Rectangle getBounds() {
		if (bounds == null) {
			Rectangle b = super.getBounds();
			for (IFigure c : getChildren())
				b.union(c.getBounds());
		}
		return bounds;
	}
}
