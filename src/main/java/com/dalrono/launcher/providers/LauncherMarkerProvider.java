package com.dalrono.launcher.providers;

import com.dalrono.markers.MarkerRegistry;

import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The analysis results the launcher writes on a diagram, as markers with the attributes
 * viewID, elementName, key and value.
 */
public class LauncherMarkerProvider {

	/**
	 * Type of the launcher's markers.
	 */
	public static final String MARKER_TYPE = "com.dalrono.launcher.diagnostic";

	/**
	 * Returns the launcher's markers on the resource.
	 */
	public static List<IMarker> findMarkers(Resource resource) {
		return MarkerRegistry.getInstance().findMarkers(resource, MARKER_TYPE);
	}
}
