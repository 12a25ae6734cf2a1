// Stand-in for GEF's DefaultPaletteViewerPreferences: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette;

import org.eclipse.jface.preference.IPreferenceStore;

public class DefaultPaletteViewerPreferences implements PaletteViewerPreferences {
	private static final String[] NAMES = { "Columns", "List", "Icons Only", "Details" };
	private final IPreferenceStore store;

	public DefaultPaletteViewerPreferences(IPreferenceStore store) { this.store = store; }

	public int getLayoutSetting() { return store.getInt(PREFERENCE_LAYOUT); }

	public boolean useLargeIcons() {
		int l = getLayoutSetting();
		return l >= 0 && l < NAMES.length && store.getBoolean("Use Large Icons - " + NAMES[l]);
	}
}
