// Stand-in for GEF's PaletteMessages: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette;

public class PaletteMessages {
	public static String SELECTION_TOOL_LABEL = "Select", NEW_LABEL = "New", MOVE_UP_LABEL = "Move Up",
			MOVE_DOWN_LABEL = "Move Down", MENU_OPEN_CUSTOMIZE_DIALOG = "Customize...", CUSTOMIZE_DIALOG_TITLE = "Customize Palette";
}
