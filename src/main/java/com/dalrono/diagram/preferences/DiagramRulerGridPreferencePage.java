/*
 * Points the GMF ruler and grid preference page at this plugin's preference store and seeds that
 * store's defaults: rulers hidden, grid shown, snapping to grid and to geometry on, and grid
 * spacing 10.
 */
package com.dalrono.diagram.preferences;

import com.dalrono.diagram.DiagramPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;

public class DiagramRulerGridPreferencePage extends RulerGridPreferencePage {
	public DiagramRulerGridPreferencePage() {
		setPreferenceStore(DiagramPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Only defaults are set, so values a user has already saved in the store keep priority over
	 * them.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("GridRuler.showRulers", false);
		store.setDefault("GridRuler.rulerUnits", 2);
		store.setDefault("GridRuler.showGrid", true);
		store.setDefault("GridRuler.snapToGrid", true);
		store.setDefault("GridRuler.snapToGeometry", true);
		store.setDefault("GridRuler.gridSpacing", 10);
	}
}
