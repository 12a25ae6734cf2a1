// Stand-in for GMF's NodeFigure (gef.ui): GMF's runtime is not served (of GMF only an unusable 2007
// notation model is).
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;

public class NodeFigure extends Figure {

	public ConnectionAnchor getConnectionAnchor(String terminal) {
		return createDefaultAnchor();
	}

	protected ConnectionAnchor createDefaultAnchor() {
		return new AbstractConnectionAnchor(this) {

			@Override
			public Point getLocation(Point reference) {
				return getReferencePoint();
			}
		};
	}
}
