package com.dalrono.markers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Holds the markers of EMF resources, which lie outside the workspace: per resource URI and
 * marker type. Listeners hear of every marker added or removed.
 */
public class MarkerRegistry {

	private static final MarkerRegistry INSTANCE = new MarkerRegistry();

	private final Map<URI, List<Marker>> markers = new HashMap<>();

	private final List<IMarkerListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * Returns the shared registry.
	 */
	public static MarkerRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * Creates a marker of the type on the resource with a copy of the attributes, and tells the
	 * listeners.
	 */
	public IMarker createMarker(URI uri, String type, Map<String, Object> attributes) {
		Marker marker = new Marker(uri, type, new HashMap<>(attributes));
		synchronized (this) {
			markers.computeIfAbsent(uri, u -> new ArrayList<>()).add(marker);
		}
		for (IMarkerListener listener : listeners) {
			listener.onMarkerAdded(marker);
		}
		return marker;
	}

	/**
	 * Returns the markers of the type on the resource, oldest first.
	 */
	public synchronized List<IMarker> findMarkers(Resource resource, String type) {
		List<IMarker> result = new ArrayList<>();
		for (Marker marker : markers.getOrDefault(resource.getURI(), List.of())) {
			if (marker.type.equals(type)) {
				result.add(marker);
			}
		}
		return result;
	}

	/**
	 * Adds a listener to marker additions and removals.
	 */
	public void addMarkerListener(IMarkerListener listener) {
		listeners.add(listener);
	}

	/**
	 * Removes a listener.
	 */
	public void removeMarkerListener(IMarkerListener listener) {
		listeners.remove(listener);
	}

	private void remove(Marker marker) {
		boolean removed;
		synchronized (this) {
			List<Marker> list = markers.get(marker.uri);
			removed = list != null && list.remove(marker);
		}
		if (removed) {
			for (IMarkerListener listener : listeners) {
				listener.onMarkerRemoved(marker, marker.attributes);
			}
		}
	}

	/**
	 * A marker held by the registry; deleting it removes it there.
	 */
	private class Marker implements IMarker {

		private final URI uri;

		private final String type;

		private final Map<String, Object> attributes;

		Marker(URI uri, String type, Map<String, Object> attributes) {
			this.uri = uri;
			this.type = type;
			this.attributes = attributes;
		}

		@Override
		public Object getAttribute(String name) {
			return attributes.get(name);
		}

		@Override
		public String getAttribute(String name, String defaultValue) {
			Object value = attributes.get(name);
			return value instanceof String ? (String) value : defaultValue;
		}

		@Override
		public int getAttribute(String name, int defaultValue) {
			Object value = attributes.get(name);
			return value instanceof Integer ? (Integer) value : defaultValue;
		}

		@Override
		public String getType() {
			return type;
		}

		@Override
		public void delete() {
			remove(this);
		}
	}
}
