// Stand-in for GEF's RootEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface RootEditPart extends EditPart {
	EditPart getContents();

	void setContents(EditPart contents);

	void setViewer(EditPartViewer viewer);
}
