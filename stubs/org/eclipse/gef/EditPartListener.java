// Stand-in for GEF's EditPartListener: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface EditPartListener {
	void childAdded(EditPart child, int index);

	void selectedStateChanged(EditPart part);

	class Stub implements EditPartListener {
		public void childAdded(EditPart child, int index) {
		}

		public void selectedStateChanged(EditPart part) {
		}
	}
}
