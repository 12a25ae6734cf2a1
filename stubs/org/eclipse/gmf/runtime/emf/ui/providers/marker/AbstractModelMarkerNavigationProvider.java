// Stand-in for GMF's model marker navigation provider (emf.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.emf.ui.providers.marker;

import org.eclipse.core.resources.IMarker;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.ui.IEditorPart;

public abstract class AbstractModelMarkerNavigationProvider extends AbstractProvider {

	private IEditorPart editor;

	public void gotoMarker(IEditorPart editor, IMarker marker) {
		this.editor = editor;
		doGotoMarker(marker);
	}

	protected IEditorPart getEditor() {
		return editor;
	}

	protected abstract void doGotoMarker(IMarker marker);

	@Override
	public boolean provides(IOperation operation) {
		// True for every operation here; GMF's provider accepts only go-to-marker operations.
		return true;
	}
}
