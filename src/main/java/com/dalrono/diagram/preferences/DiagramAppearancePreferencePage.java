/*
 * Appearance preference page that reads and writes the plugin's preference store, with a static
 * initDefaults that seeds the appearance defaults. initDefaults sets the default font through the
 * inherited helper and then the colors: black for font and lines, RGB 123/174/148 for fill, and
 * the GMF palette's light and dark yellow for note fill and note outline.
 */
package com.dalrono.diagram.preferences;

import com.dalrono.diagram.DiagramPlugin;

import org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorPalette;
import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

public class DiagramAppearancePreferencePage extends AppearancePreferencePage {
	 
	/**
	 * Constructs a new preference page for the plugin
	 * 
	 */
	public DiagramAppearancePreferencePage() {
		setPreferenceStore(DiagramPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Initializes default appearance preference values
	 * 
	 * @param store
	 *            the preference store
	 */
	public static void initDefaults(IPreferenceStore store) {
		setDefaultFontPreference(store);
		RGB black = new RGB(0,0,0);
		PreferenceConverter.setDefault(store, "Appearance.fontColor", black);
		PreferenceConverter.setDefault(store, "Appearance.lineColor", black);
		// Shapes take this fixed RGB fill, while notes get their own palette colors on the next
		// two lines.
		PreferenceConverter.setDefault(store, "Appearance.fillColor", new RGB(123, 174, 148));
		PreferenceConverter.setDefault(store, "Appearance.noteFillColor", DiagramColorPalette.diagramLightYellow);
		PreferenceConverter.setDefault(store, "Appearance.noteLineColor", DiagramColorPalette.diagramDarkYellow);
	}
}
