// Stand-in for GEF's NodeEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.draw2d.ConnectionAnchor;

public interface NodeEditPart extends GraphicalEditPart {
	ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection);

	ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection);

	ConnectionAnchor getSourceConnectionAnchor(Request request);
}
