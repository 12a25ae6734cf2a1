// Stand-in for GMF's CreateViewRequestFactory (diagram.ui): GMF's runtime is not served (of GMF only
// an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;

public final class CreateViewRequestFactory {

	private CreateViewRequestFactory() {
	}

	public static CreateViewAndElementRequest getCreateShapeRequest(IElementType type, PreferencesHint preferencesHint) {
		return new CreateViewAndElementRequest(type, preferencesHint);
	}

	public static CreateConnectionViewAndElementRequest getCreateConnectionRequest(IElementType type,
			PreferencesHint preferencesHint) {
		return new CreateConnectionViewAndElementRequest(type,
				type instanceof IHintedType ? ((IHintedType) type).getSemanticHint() : null, preferencesHint);
	}
}
