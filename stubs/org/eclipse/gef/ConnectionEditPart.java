// Stand-in for GEF's ConnectionEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface ConnectionEditPart extends GraphicalEditPart {
	EditPart getSource();

	EditPart getTarget();

	void setSource(EditPart source);

	void setTarget(EditPart target);
}
