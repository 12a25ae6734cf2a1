// Stand-in for GMF's marker navigation service (common.ui): GMF's runtime is not served. Its
// providers are the MarkerNavigationProviders of plugin.xml with the MarkerType names they handle
// (a provider without types handles every marker).
package org.eclipse.gmf.runtime.common.ui.services.marker;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.Providers;
import org.eclipse.gmf.runtime.emf.ui.providers.marker.AbstractModelMarkerNavigationProvider;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class MarkerNavigationService {

	private static final MarkerNavigationService INSTANCE = new MarkerNavigationService();

	private List<Map.Entry<Element, AbstractModelMarkerNavigationProvider>> providers;

	public static MarkerNavigationService getInstance() {
		return INSTANCE;
	}

	public synchronized void gotoMarker(final IEditorPart editor, final IMarker marker) throws CoreException {
		if (providers == null)
			providers = Providers.entries("org.eclipse.gmf.runtime.common.ui.services.markerNavigationProviders",
					"MarkerNavigationProvider");
		IOperation op = p -> {
			((AbstractModelMarkerNavigationProvider) p).gotoMarker(editor, marker);
			return null;
		};
		for (Map.Entry<Element, AbstractModelMarkerNavigationProvider> p : providers) {
			NodeList types = p.getKey().getElementsByTagName("MarkerType");
			boolean handles = types.getLength() == 0;
			for (int j = 0; j < types.getLength(); j++)
				handles |= marker.getType().equals(((Element) types.item(j)).getAttribute("name"));
			// Only the first provider whose MarkerType names match, or that lists none, navigates;
			// later providers are never tried.
			if (handles && p.getValue().provides(op)) {
				op.execute(p.getValue());
				return;
			}
		}
	}
}
