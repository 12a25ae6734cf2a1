// Stand-in for GMF's ConnectionCreationTool (diagram.ui): GMF's runtime is not served (of GMF only
// an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ConnectionCreationTool extends org.eclipse.gef.tools.ConnectionCreationTool {

	private IElementType elementType;

	public ConnectionCreationTool() {
	}

	public ConnectionCreationTool(IElementType elementType) {
		this.elementType = elementType;
	}

	@Override
	protected Request createTargetRequest() {
		return CreateViewRequestFactory.getCreateConnectionRequest(elementType, getPreferencesHint());
	}

	protected PreferencesHint getPreferencesHint() {
		return CreationTool.hint(getCurrentViewer());
	}
}
