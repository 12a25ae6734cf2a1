package com.dalrono.diagram.tools;

import com.dalrono.diagram.edit.helpers.ElementEditHelper;

import java.util.Map;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.tools.CreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/*
 * This class implements a custom {@link org.eclipse.gmf.runtime.diagram.ui.tools.CreationTool} so that custom properties may be passed to the creating editpart.
 */
public class ElementCreationTool extends CreationTool{

	/**
	 * Kept so createTargetRequest can store the same map as the request's extended data. It is
	 * null until setProperties is called.
	 */
	private Map properties;
	
	public ElementCreationTool(IElementType elementType) {
		super(elementType);
		setDefaultCursor(Cursors.CROSS);
		setDisabledCursor(Cursors.NO);
	}

	protected Request createTargetRequest() {
		CreateViewRequest request = (CreateViewRequest) super.createTargetRequest();
		// Replaces the request's extended data with properties, and hands them on to the element
		// request as parameters.
		request.setExtendedData(properties);
		ElementEditHelper.setParameters(request, properties);
		return request;
	}

	public void setProperties(Map properties){
		super.setProperties(properties);
		this.properties=properties;
	}
	
}
