package com.dalrono.diagram.edit.helpers;

import java.util.Map;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Edit helper of circuit elements.
 */
public class ElementEditHelper extends AbstractEditHelper {

	/**
	 * Hands a creation tool's properties on to the element requests inside its request, as
	 * parameters: ElementViewFactory reads the "diagram" property there.
	 */
	public static void setParameters(Request request, Map<?, ?> properties) {
		if (request instanceof CreateUnspecifiedTypeRequest) {
			CreateUnspecifiedTypeRequest unspecified = (CreateUnspecifiedTypeRequest) request;
			for (Object type : unspecified.getElementTypes()) {
				setParameters(unspecified.getRequestForType((IElementType) type), properties);
			}
		} else if (request instanceof CreateViewAndElementRequest && properties != null) {
			((CreateElementRequest) ((CreateViewAndElementRequest) request).getViewAndElementDescriptor()
					.getCreateElementRequestAdapter().getAdapter(CreateElementRequest.class)).addParameters(properties);
		}
	}
}
