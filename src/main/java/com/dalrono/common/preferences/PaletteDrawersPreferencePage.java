/*
 * Edits the library drawer list as one preference string. initDefaults seeds ten entries, and
 * CommonPlugin.start calls it on the same store this page edits. The list editor splits that
 * string on commas to show its items, joins them back on save, and builds each new item from a
 * drawer dialog's result.
 */
package com.dalrono.common.preferences;

import com.dalrono.common.CommonPlugin;
import com.dalrono.diagram.dialogs.DrawerInputDialog;
import com.dalrono.diagram.i10n.Messages;

import java.util.Map;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.ListEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Page of the palette's library drawers, stored as comma-separated "id=title" pairs. A library
 * tool goes into the drawer whose id its notation path names, e.g. "/sources".
 */
public class PaletteDrawersPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Key of the drawers preference.
	 */
	public static final String PREF_LIBRARY_DRAWERS = "com.dalrono.preference.library_drawers";

	public PaletteDrawersPreferencePage() {
		super(GRID);
		// CommonPlugin.getDefault is null before that plug-in starts or after it stops, so the
		// page needs it running.
		setPreferenceStore(CommonPlugin.getDefault().getPreferenceStore());
		setDescription(Messages.LibraryDrawerPreferencePage_mainDescription);
	}

	/**
	 * Sets the default drawers, one per family of elements.
	 */
	public static void initDefaults(IPreferenceStore store) {
		// Ids and titles must hold no comma, since parseString splits on every one.
		store.setDefault(PREF_LIBRARY_DRAWERS, String.join(",",
				"elementary=" + Messages.PaletteDrawer_Elementary_Name,
				"sources=" + Messages.PaletteDrawer_Sources_Name,
				"control=" + Messages.PaletteDrawer_Control_Name,
				"txl=" + Messages.PaletteDrawer_Txl_Name,
				"semiconductors=" + Messages.PaletteDrawer_Semiconductors_Name,
				"analogs=" + Messages.PaletteDrawer_Analogs_Name,
				"hybrids=" + Messages.PaletteDrawer_Hybrids_Name,
				"digital=" + Messages.PaletteDrawer_Digital_Name,
				"miscellaneous=" + Messages.PaletteDrawer_Miscellaneous_Name,
				"user=" + Messages.PaletteDrawer_UserDefinition_Name));
	}

	@Override
	protected void createFieldEditors() {
		addField(new ListEditor(PREF_LIBRARY_DRAWERS, Messages.LibraryDrawerPreferencePage_availablePaletteDrawers,
				getFieldEditorParent()) {
			@Override
			protected String createList(String[] items) {
				return String.join(",", items);
			}

			@Override
			protected String getNewInputObject() {
				DrawerInputDialog dialog = new DrawerInputDialog(getShell(), Messages.CreateLibraryDrawer);
				// A null item tells the list editor to add nothing, so cancelling leaves the list
				// as it was.
				if (dialog.open() != Window.OK)
					return null;
				Map.Entry<?, ?> drawer = (Map.Entry<?, ?>) dialog.getResult()[0];
				// The first result is a key/value pair; e.g. key "power" and value "Power" give
				// the item "power=Power".
				return drawer.getKey() + "=" + drawer.getValue();
			}

			@Override
			protected String[] parseString(String list) {
				// Splitting an empty string yields one empty item, so an empty preference is read
				// as no drawers.
				return list.isEmpty() ? new String[0] : list.split(",");
			}
		});
	}

	@Override
	public void init(IWorkbench workbench) {
		// nothing to do
	}
}
