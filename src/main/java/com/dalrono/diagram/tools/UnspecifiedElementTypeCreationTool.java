package com.dalrono.diagram.tools;

import com.dalrono.diagram.edit.helpers.ElementEditHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeRequest;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/*
 * This class implements a custom {@link org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool} so that custom properties may be passed to the creating editpart.
 */
public class UnspecifiedElementTypeCreationTool extends UnspecifiedTypeCreationTool {
	/**
	 * Kept so createTargetRequest can store the same map as the request's extended data. It is
	 * null until setProperties is called.
	 */
	private Map properties;
	
	public UnspecifiedElementTypeCreationTool(List<IElementType> elements) {
		super(elements);
		setDefaultCursor(Cursors.CROSS);
		setDisabledCursor(Cursors.NO);
	}

	protected Request createTargetRequest() {
		CreateUnspecifiedTypeRequest request = (CreateUnspecifiedTypeRequest) super.createTargetRequest();
		// Replaces the request's extended data with properties, so every element type in the
		// request gets the same map; the element requests get it as parameters.
		request.setExtendedData(properties);
		ElementEditHelper.setParameters(request, properties);
		return request;
	}

	public void setProperties(Map properties){
		super.setProperties(properties);
		this.properties=properties;
	}

}
