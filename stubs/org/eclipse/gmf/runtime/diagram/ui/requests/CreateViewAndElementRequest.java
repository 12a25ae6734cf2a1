// Stand-in for GMF's CreateViewAndElementRequest (diagram.ui): GMF's runtime is not served (of GMF
// only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;

public class CreateViewAndElementRequest extends CreateViewRequest {

	public static class ViewAndElementDescriptor extends ViewDescriptor {

		public ViewAndElementDescriptor(CreateElementRequestAdapter requestAdapter, Class<?> viewKind,
				String semanticHint, PreferencesHint preferencesHint) {
			super(requestAdapter, viewKind, semanticHint, preferencesHint);
		}

		public CreateElementRequestAdapter getCreateElementRequestAdapter() {
			return (CreateElementRequestAdapter) getElementAdapter();
		}
	}

	public CreateViewAndElementRequest(ViewAndElementDescriptor viewDescriptor) {
		super(viewDescriptor);
	}

	public CreateViewAndElementRequest(IElementType elementType, PreferencesHint preferencesHint) {
		this(new ViewAndElementDescriptor(new CreateElementRequestAdapter(new CreateElementRequest(null, elementType)),
				Node.class, elementType instanceof IHintedType ? ((IHintedType) elementType).getSemanticHint() : null,
				preferencesHint));
	}

	public ViewAndElementDescriptor getViewAndElementDescriptor() {
		return (ViewAndElementDescriptor) getViewDescriptors().get(0);
	}
}
