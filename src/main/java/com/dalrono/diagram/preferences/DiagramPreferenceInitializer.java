package com.dalrono.diagram.preferences;

import com.dalrono.diagram.DiagramPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Intializes default preference values for the plugin
 * 
 */
public class DiagramPreferenceInitializer extends
		org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer {
	
	/**
	 * Initializes the preference store with defaults.
	 */
	@Override
	public void initializeDefaultPreferences() {
		// GMF defaults go in first. The page defaults below run afterwards, so they win for any
		// key set by both.
		super.initializeDefaultPreferences();
		IPreferenceStore store = getPreferenceStore();
		
		DiagramPreferencePage.initDefaults(store);
		DiagramAppearancePreferencePage.initDefaults(store);
		DiagramPrintingPreferencePage.initDefaults(store);
		DiagramRulerGridPreferencePage.initDefaults(store);
	}

	/**
	 * Returns the preference store for this UI plugin. This preference store is used to hold
	 * persistent settings for this plugin in the context of a workbench.
	 * 
	 * @return the preference store for this plugin
	 */
	@Override
	protected IPreferenceStore getPreferenceStore() {
		// Points the inherited initialisation at this plugin's store instead of the GMF store.
		return DiagramPlugin.getInstance().getPreferenceStore();
	}
}
