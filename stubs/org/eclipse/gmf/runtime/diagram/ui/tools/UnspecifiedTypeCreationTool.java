// Stand-in for GMF's UnspecifiedTypeCreationTool (diagram.ui): GMF's runtime is not served (of GMF
// only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeCreationTool extends CreationTool {

	private final List<IElementType> elementTypes;

	public UnspecifiedTypeCreationTool(List<IElementType> elementTypes) {
		super(null);
		this.elementTypes = elementTypes;
	}

	@Override
	protected Request createTargetRequest() {
		return new CreateUnspecifiedTypeRequest(elementTypes, getPreferencesHint());
	}
}
