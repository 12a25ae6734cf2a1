// Stand-in for GMF's appearance preference page (diagram.ui): GMF's runtime is not served. A plain
// JFace field-editor page on the store the subclass sets.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FontFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Offers only a default font and five colours; init does nothing, and the default font preference
 * is the platform's default font.
 */
public class AppearancePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public AppearancePreferencePage() {
		super(GRID);
	}

	@Override
	protected void createFieldEditors() {
		Composite p = getFieldEditorParent();
		addField(new FontFieldEditor("Appearance.defaultFont", "Default font:", p));
		addField(new ColorFieldEditor("Appearance.fontColor", "Font color:", p));
		addField(new ColorFieldEditor("Appearance.lineColor", "Line color:", p));
		addField(new ColorFieldEditor("Appearance.fillColor", "Fill color:", p));
		addField(new ColorFieldEditor("Appearance.noteFillColor", "Note fill color:", p));
		addField(new ColorFieldEditor("Appearance.noteLineColor", "Note line color:", p));
	}

	@Override
	public void init(IWorkbench workbench) {
	}

	protected static void setDefaultFontPreference(IPreferenceStore store) {
		PreferenceConverter.setDefault(store, "Appearance.defaultFont",
				JFaceResources.getDefaultFont().getFontData()[0]);
	}
}
