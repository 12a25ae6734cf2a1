// Stand-in for GEF's SelectionHandlesEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import java.util.List;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.*;

public abstract class SelectionHandlesEditPolicy extends SelectionEditPolicy {
	protected List handles;

	protected abstract List<Handle> createSelectionHandles();

	protected void addSelectionHandles() {
		removeSelectionHandles();
		handles = createSelectionHandles();
		IFigure layer = getLayer(LayerConstants.HANDLE_LAYER);
		for (Object h : handles)
			layer.add((IFigure) h);
	}

	protected void removeSelectionHandles() {
		if (handles != null)
			for (Object h : handles)
				getLayer(LayerConstants.HANDLE_LAYER).remove((IFigure) h);
		handles = null;
	}

	protected void showSelection() { addSelectionHandles(); }

	protected void hideSelection() { removeSelectionHandles(); }
}
