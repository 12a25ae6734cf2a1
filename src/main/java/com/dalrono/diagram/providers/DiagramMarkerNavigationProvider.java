/*
 * Creates, finds and deletes diagnostic markers of MARKER_TYPE through MarkerRegistry, and selects
 * the diagram element a marker points at. addMarker stores a view ID under the "elementId"
 * attribute together with a message, a location and a severity mapped from an IStatus code.
 * doGotoMarker reads that ID back and resolves it in the diagram's resource. deleteMarkers removes
 * each marker that findMarkers returns for a resource.
 */
package com.dalrono.diagram.providers;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.util.DiagramEditorUtil;
import com.dalrono.markers.MarkerRegistry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.emf.ui.providers.marker.AbstractModelMarkerNavigationProvider;

/**
 * Navigates to diagnostic markers
 *
 */
public class DiagramMarkerNavigationProvider extends AbstractModelMarkerNavigationProvider {

	/**
	 * Diagram marker ID
	 */
	public static final String MARKER_TYPE = "com.dalrono.diagram.diagnostic";

	protected void doGotoMarker(IMarker marker) {

		// Markers without the ID written by addMarker, or an editor that is not a DiagramEditor,
		// give no navigation.
		String elementId = marker.getAttribute("elementId", null);
		if (elementId == null || !(getEditor() instanceof DiagramEditor)) {
			return;
		}
		DiagramEditor editor = (DiagramEditor)getEditor();
		Map<?,?> epRegistry = editor.getDiagramGraphicalViewer().getEditPartRegistry();
		// The ID is resolved as a URI fragment of the diagram's own resource, so only views stored
		// there can be found.
		EObject targetView = editor.getDiagram().eResource().getEObject(elementId);
		if (targetView == null) {
			return;
		}
		// The viewer's edit part registry maps notation views to their edit parts; a view with no
		// edit part in the viewer is skipped silently.
		EditPart targetEditPart = (EditPart) epRegistry.get(targetView);
		if (targetEditPart != null) {
			DiagramEditorUtil.selectElementsInDiagram(editor, Arrays.asList(targetEditPart));
		}
	}

	public static void deleteMarkers(Resource target) {	
		try {
			List<IMarker> markers = findMarkers(target);			
			for (IMarker marker : markers) {
				marker.delete();				
			}
		} catch (CoreException e) {
			// A failure ends the loop, so any markers not yet deleted remain; the error is logged,
			// not thrown.
			Log.error(DiagramPlugin.getInstance(), IStatus.ERROR, "Failed to delete validation markers:"
					+ e.getLocalizedMessage());			
		}		
	}

	public static List<IMarker> findMarkers(Resource target){
		return MarkerRegistry.getInstance().findMarkers(target, MARKER_TYPE);
	}

	public static IMarker addMarker(Resource target, String elementId, String location, String message,
									int statusSeverity) {
		Map<String,Object> attributes = new HashMap<String, java.lang.Object>();
		attributes.put(IMarker.MESSAGE, message);
		attributes.put(IMarker.LOCATION, location);
		attributes.put("elementId", elementId);
		// WARNING maps to SEVERITY_WARNING, ERROR and CANCEL map to SEVERITY_ERROR, and OK, INFO
		// or any other code stays SEVERITY_INFO.
		int markerSeverity = IMarker.SEVERITY_INFO;

		if (statusSeverity == IStatus.WARNING) {
			markerSeverity = IMarker.SEVERITY_WARNING;
		} else if (statusSeverity == IStatus.ERROR || statusSeverity == IStatus.CANCEL) {
			markerSeverity = IMarker.SEVERITY_ERROR;
		}
		attributes.put(IMarker.SEVERITY, markerSeverity);

		IMarker marker = MarkerRegistry.getInstance().createMarker(target.getURI(), MARKER_TYPE, attributes);
		return marker;
	}
}
