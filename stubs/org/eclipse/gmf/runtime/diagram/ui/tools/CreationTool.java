// Stand-in for GMF's CreationTool (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreationTool extends org.eclipse.gef.tools.CreationTool {

	private final IElementType elementType;

	public CreationTool(IElementType elementType) {
		this.elementType = elementType;
	}

	@Override
	protected Request createTargetRequest() {
		return CreateViewRequestFactory.getCreateShapeRequest(elementType, getPreferencesHint());
	}

	protected PreferencesHint getPreferencesHint() {
		return hint(getCurrentViewer());
	}

	static PreferencesHint hint(EditPartViewer viewer) {
		return viewer != null && viewer.getRootEditPart() instanceof DiagramRootEditPart
				? ((DiagramRootEditPart) viewer.getRootEditPart()).getPreferencesHint() : PreferencesHint.USE_DEFAULTS;
	}
}
