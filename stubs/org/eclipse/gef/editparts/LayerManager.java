// Stand-in for GEF's LayerManager: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;

public interface LayerManager {
	Object ID = LayerManager.class;

	IFigure getLayer(Object key);

	class Helper {
		public static LayerManager find(EditPart part) {
			return (LayerManager) part.getViewer().getEditPartRegistry().get(ID);
		}
	}
}
