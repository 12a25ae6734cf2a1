// Stand-in for GMF's CreateConnectionViewAndElementRequest (diagram.ui): GMF's runtime is not served
// (of GMF only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Extends GEF's connection request directly and keeps the type and hints as plain fields, with
 * none of the connection view descriptor that GMF's request carries.
 */
public class CreateConnectionViewAndElementRequest extends CreateConnectionRequest {

	private final IElementType elementType;

	private final String semanticHint;

	private final PreferencesHint preferencesHint;

	public CreateConnectionViewAndElementRequest(IElementType elementType, String semanticHint,
			PreferencesHint preferencesHint) {
		this.elementType = elementType;
		this.semanticHint = semanticHint;
		this.preferencesHint = preferencesHint;
	}

	public IElementType getElementType() {
		return elementType;
	}

	public String getSemanticHint() {
		return semanticHint;
	}

	public PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}
}
