package com.dalrono.markers;

import java.util.Map;

import org.eclipse.core.resources.IMarker;

/**
 * Told of every marker the {@link MarkerRegistry} adds or removes.
 */
public interface IMarkerListener {

	/**
	 * A marker was added.
	 */
	void onMarkerAdded(IMarker marker);

	/**
	 * A marker was removed; attributes are the ones it held.
	 */
	void onMarkerRemoved(IMarker marker, Map<String, Object> attributes);
}
