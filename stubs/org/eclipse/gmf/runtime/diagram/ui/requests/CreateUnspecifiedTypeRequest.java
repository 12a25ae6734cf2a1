// Stand-in for GMF's CreateUnspecifiedTypeRequest (diagram.ui): GMF's runtime is not served (of GMF
// only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Holds one shape request for each given type, in the given order, with a repeated type keeping a
 * single entry; only location and extended data are passed on to those requests.
 */
public class CreateUnspecifiedTypeRequest extends CreateRequest {

	private final Map<IElementType, CreateRequest> requests = new LinkedHashMap<>();

	public CreateUnspecifiedTypeRequest(List<IElementType> elementTypes, PreferencesHint preferencesHint) {
		for (IElementType type : elementTypes)
			requests.put(type, CreateViewRequestFactory.getCreateShapeRequest(type, preferencesHint));
	}

	public List<IElementType> getElementTypes() {
		return List.copyOf(requests.keySet());
	}

	public CreateRequest getRequestForType(IElementType type) {
		return requests.get(type);
	}

	@Override
	public void setLocation(Point location) {
		super.setLocation(location);
		requests.values().forEach(r -> r.setLocation(location));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setExtendedData(Map map) {
		super.setExtendedData(map);
		requests.values().forEach(r -> r.setExtendedData(map));
	}
}
