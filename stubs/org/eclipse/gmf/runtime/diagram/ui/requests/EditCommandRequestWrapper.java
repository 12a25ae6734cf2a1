// Stand-in for GMF's EditCommandRequestWrapper (diagram.ui): GMF's runtime is not served (of GMF
// only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.Map;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class EditCommandRequestWrapper extends Request {

	private final IEditCommandRequest editCommandRequest;

	public EditCommandRequestWrapper(IEditCommandRequest editCommandRequest, Map<?, ?> extendedData) {
		super(RequestConstants.REQ_SEMANTIC_WRAPPER);
		this.editCommandRequest = editCommandRequest;
		if (extendedData != null)
			editCommandRequest.addParameters(extendedData);
	}

	public IEditCommandRequest getEditCommandRequest() {
		return editCommandRequest;
	}
}
