package com.dalrono.diagram.editor;

import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.ui.palette.DefaultPaletteViewerPreferences;
import org.eclipse.jface.preference.IPreferenceStore;

public class DiagramPaletteViewerPreferences extends DefaultPaletteViewerPreferences
{

	/**
	 * Preferences for GEF's default palette viewer. The default palette viewer
	 * in GEF uses InternalGEFPlugin.getDefault().getPreferenceStore() as the
	 * backing store.
	 */
	public DiagramPaletteViewerPreferences()
	{
		this(InternalGEFPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Constructor allows specification of a palette-viewer-specific preference
	 * store.
	 * 
	 * @param store
	 *            the backing preference store
	 */
	public DiagramPaletteViewerPreferences(IPreferenceStore store)
	{
		super(store);
		// setDefault only changes the fallback used when the store has no explicit value for a
		// key, so a choice the user has already saved stays in effect.
		store.setDefault("Use Large Icons - Columns", false);
		store.setDefault("Layout Setting", LAYOUT_LIST);
	}
}
