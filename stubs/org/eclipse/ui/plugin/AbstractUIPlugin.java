// Stand-in for the Eclipse workbench's AbstractUIPlugin: the workbench is the host program, not served.
// The preference store is JFace's file store under the host's workspace, kept across runs.
package org.eclipse.ui.plugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleContext;

public abstract class AbstractUIPlugin extends Plugin {

	private PreferenceStore preferenceStore;

	private ImageRegistry imageRegistry;

	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			File file = new File(host.Host.instanceArea(), ".metadata/.plugins/" + getBundle().getSymbolicName() + "/pref_store.ini");
			file.getParentFile().mkdirs();
			preferenceStore = new PreferenceStore(file.getPath());
			try {
				if (file.exists())
					preferenceStore.load();
			} catch (IOException e) {
				getLog().error("Preferences not read", e);
			}
		}
		return preferenceStore;
	}

	public synchronized ImageRegistry getImageRegistry() {
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();
		return imageRegistry;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		if (preferenceStore != null && preferenceStore.needsSaving())
			preferenceStore.save();
		super.stop(context);
	}
}
