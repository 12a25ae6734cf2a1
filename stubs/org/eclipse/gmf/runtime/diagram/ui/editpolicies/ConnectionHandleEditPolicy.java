// Stand-in for GMF's ConnectionHandleEditPolicy (diagram.ui): GMF's runtime is not served (of GMF
// only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandleLocator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

public abstract class ConnectionHandleEditPolicy extends GraphicalEditPolicy {

	private final List<IFigure> shown = new ArrayList<>();

	private final Listener mouseMove = e -> update(new Point(e.x, e.y));

	private Control control;

	@Override
	public void activate() {
		super.activate();
		control = getHost().getViewer() == null ? null : getHost().getViewer().getControl();
		if (control != null)
			control.addListener(SWT.MouseMove, mouseMove);
	}

	@Override
	public void deactivate() {
		if (control != null && !control.isDisposed())
			control.removeListener(SWT.MouseMove, mouseMove);
		hide();
		super.deactivate();
	}

	/**
	 * Handles appear on the first mouse move over the host, with no hover delay and no preference
	 * check, unlike GMF's diagram-assistant behaviour.
	 */
	private void update(Point mouse) {
		boolean over = contains(getHostFigure(), mouse);
		for (IFigure h : shown)
			over |= h.getParent() != null && contains(h, mouse);
		shown.removeIf(h -> h.getParent() == null);
		if (over && shown.isEmpty())
			show(mouse);
		else if (!over)
			hide();
	}

	private static boolean contains(IFigure f, Point absolute) {
		Rectangle r = f.getBounds().getCopy();
		f.translateToAbsolute(r);
		return r.contains(absolute.x, absolute.y);
	}

	private void show(Point referencePoint) {
		IFigure layer = getLayer(LayerConstants.HANDLE_LAYER);
		for (Object o : getHandleFigures()) {
			ConnectionHandle handle = (ConnectionHandle) o;
			handle.setLocator(getConnectionHandleLocator(referencePoint));
			layer.add(handle);
			shown.add(handle);
		}
	}

	private void hide() {
		for (IFigure h : shown)
			if (h.getParent() != null)
				h.getParent().remove(h);
		shown.clear();
	}

	protected abstract List<?> getHandleFigures();

	protected ConnectionHandleLocator getConnectionHandleLocator(Point referencePoint) {
		return new ConnectionHandleLocator(getHostFigure(), referencePoint);
	}
}
