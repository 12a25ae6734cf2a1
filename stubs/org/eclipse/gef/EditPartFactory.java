// Stand-in for GEF's EditPartFactory: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface EditPartFactory {
	EditPart createEditPart(EditPart context, Object model);
}
