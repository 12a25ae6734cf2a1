// Stand-in for GEF's PaletteViewerPreferences: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette;

public interface PaletteViewerPreferences {
	int LAYOUT_LIST = 1;
	int LAYOUT_ICONS = 2;
	String PREFERENCE_LAYOUT = "Layout Setting";

	int getLayoutSetting();

	boolean useLargeIcons();
}
