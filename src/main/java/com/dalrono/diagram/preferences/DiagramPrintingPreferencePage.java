/*
 * Printing preference page that reads and writes the plugin's preference store, with a static
 * initDefaults that seeds the print keys from GMF's page-setup defaults. Orientation defaults to
 * landscape. The page size name, width and height come from the locale-specific page type, so
 * these defaults follow the locale.
 */
package com.dalrono.diagram.preferences;

import com.dalrono.diagram.DiagramPlugin;

import org.eclipse.gmf.runtime.diagram.ui.internal.pagesetup.DefaultValues;
import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;

public class DiagramPrintingPreferencePage extends PrintingPreferencePage {

	public DiagramPrintingPreferencePage() {
		setPreferenceStore(DiagramPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Initializes default printer preference values.
	 * 
	 * @param store the preference store
	 * 
	 */
	public static void initDefaults(IPreferenceStore store) {

		store.setDefault("print.useInches",	DefaultValues.DEFAULT_INCHES);
		store.setDefault("print.useMillim", DefaultValues.DEFAULT_MILLIM);
		// Portrait and landscape are stored as two separate flags, and the defaults give them
		// opposite values.
		store.setDefault("print.usePortrait", false);
		store.setDefault("print.useLandscape", true);
		store.setDefault("print.page.size", DefaultValues.getLocaleSpecificPageType().getName());
		store.setDefault("print.page.width",DefaultValues.getLocaleSpecificPageType().getWidth());
		store.setDefault("print.page.height",DefaultValues.getLocaleSpecificPageType().getHeight());
		store.setDefault("print.margin.top", DefaultValues.DEFAULT_MARGIN_TOP);
		store.setDefault("print.margin.bottom",DefaultValues.DEFAULT_MARGIN_BOTTOM);
		store.setDefault("print.margin.left",DefaultValues.DEFAULT_MARGIN_LEFT);
		store.setDefault("print.margin.right", DefaultValues.DEFAULT_MARGIN_RIGHT);
		
	}
}
