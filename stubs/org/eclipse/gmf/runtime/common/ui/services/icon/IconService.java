// Stand-in for GMF's icon service (common.ui): GMF's runtime is not served. Its providers are the
// IconProviders of plugin.xml.
package org.eclipse.gmf.runtime.common.ui.services.icon;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.ui.services.Providers;
import org.eclipse.swt.graphics.Image;

public final class IconService {

	private static final IconService INSTANCE = new IconService();

	private List<IIconProvider> providers;

	public static IconService getInstance() {
		return INSTANCE;
	}

	public synchronized Image getIcon(IAdaptable hint) {
		if (providers == null)
			providers = Providers.create("org.eclipse.gmf.runtime.common.ui.services.iconProviders", "IconProvider");
		return (Image) Providers.executeFirst(providers, new IconOperation(hint, 0));
	}
}
