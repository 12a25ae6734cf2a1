// Stand-in for draw2d's UpdateManager: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Control;

public class UpdateManager {
	private final IFigure root;
	private final Control control;
	private boolean queued;

	public UpdateManager(IFigure root, Control control) {
		this.root = root;
		this.control = control;
	}

	public void addInvalidFigure(IFigure figure) { queue(); }

	/**
	 * Drops the rectangle and later redraws the whole control, while draw2d's
	 * DeferredUpdateManager repaints only the dirty regions.
	 */
	public void addDirtyRegion(IFigure figure, Rectangle rect) { queue(); }

	private void queue() {
		if (!queued && control != null && !control.isDisposed()) {
			queued = true;
			control.getDisplay().asyncExec(this::performUpdate);
		}
	}

	public void performValidation() {
		for (int i = 0; root != null && i < 10 && !root.isValid(); i++)
			root.validate();
	}

	public void performUpdate() {
		queued = false;
		performValidation();
		if (control != null && !control.isDisposed())
			control.redraw();
	}
}
