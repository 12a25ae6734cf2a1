// Stand-in for GEF's SimpleRootEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.*;
import org.eclipse.gef.*;

public class SimpleRootEditPart extends AbstractGraphicalEditPart implements RootEditPart {
	private EditPart contents;
	private EditPartViewer viewer;

	protected IFigure createFigure() {
		Figure f = new Figure();
		f.setLayoutManager(new StackLayout());
		return f;
	}

	protected void createEditPolicies() {
	}

	public EditPart getContents() { return contents; }

	public void setContents(EditPart part) {
		// Passing the part already set removes it and adds it again here, whereas GEF returns
		// early when the contents do not change.
		if (contents != null)
			removeChild(contents);
		contents = part;
		if (part != null)
			addChild(part, 0);
	}

	public RootEditPart getRoot() { return this; }

	public EditPartViewer getViewer() { return viewer; }

	public void setViewer(EditPartViewer v) {
		if (viewer == v)
			return;
		if (viewer != null)
			unregister();
		viewer = v;
		if (v != null)
			register();
	}

	public Object getModel() { return LayerManager.ID; }

	public boolean isSelectable() { return false; }
}
