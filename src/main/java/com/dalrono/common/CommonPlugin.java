package com.dalrono.common;

import com.dalrono.common.preferences.PaletteDrawersPreferencePage;
import com.dalrono.common.util.DirUtil;

import java.nio.file.Paths;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The common plug-in's activator. Its preference store holds the palette's library drawers and
 * the netlist generation settings.
 */
public class CommonPlugin extends AbstractUIPlugin {

	private static CommonPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		IPreferenceStore store = getPreferenceStore();
		// The library's netlist script, and the extension of the netlist written beside the .sch.
		store.setDefault("com.dalrono.preference.generation_script", Paths.get(DirUtil.LIB_PATH, "Circuit.egl").toString());
		store.setDefault("com.dalrono.preference.output_extension", "cir");
		PaletteDrawersPreferencePage.initDefaults(store);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the running plug-in.
	 */
	public static CommonPlugin getDefault() {
		return plugin;
	}
}
