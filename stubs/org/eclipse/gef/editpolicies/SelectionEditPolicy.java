// Stand-in for GEF's SelectionEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.*;

public abstract class SelectionEditPolicy extends GraphicalEditPolicy {
	private final EditPartListener listener = new EditPartListener.Stub() {
		public void selectedStateChanged(EditPart part) { setSelectedState(part.getSelected()); }
	};

	public void activate() {
		super.activate();
		getHost().addEditPartListener(listener);
		setSelectedState(getHost().getSelected());
	}

	public void deactivate() {
		getHost().removeEditPartListener(listener);
		setSelectedState(EditPart.SELECTED_NONE);
		super.deactivate();
	}

	/**
	 * Primary and non-primary selection both call showSelection here. GEF calls
	 * showPrimarySelection for SELECTED_PRIMARY.
	 */
	protected void setSelectedState(int state) {
		if (state == EditPart.SELECTED_NONE)
			hideSelection();
		else
			showSelection();
	}

	protected abstract void showSelection();

	protected abstract void hideSelection();
}
