// Stand-in for GMF's printing preference page (diagram.ui): GMF's runtime is not served. A plain
// JFace field-editor page on the store the subclass sets.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.diagram.ui.internal.pagesetup.DefaultValues;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * A plain field-editor page for units, orientation, paper size and four margins.
 */
public class PrintingPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public PrintingPreferencePage() {
		super(GRID);
	}

	@Override
	protected void createFieldEditors() {
		Composite p = getFieldEditorParent();
		addField(new BooleanFieldEditor("print.useInches", "Units in inches (else millimetres)", p));
		addField(new BooleanFieldEditor("print.useLandscape", "Landscape (else portrait)", p));
		DefaultValues.PageType[] types = DefaultValues.PageType.values();
		String[][] sizes = new String[types.length][];
		for (int i = 0; i < types.length; i++)
			sizes[i] = new String[] { types[i].getName(), types[i].getName() };
		addField(new ComboFieldEditor("print.page.size", "Paper size:", sizes, p));
		for (String side : new String[] { "top", "bottom", "left", "right" })
			addField(new StringFieldEditor("print.margin." + side, "Margin " + side + ":", p));
	}

	@Override
	public boolean performOk() {
		boolean ok = super.performOk();
		IPreferenceStore store = getPreferenceStore();
		// The page edits only the inch and landscape flags; their opposite flags and the chosen
		// paper's width and height are written here, and only on OK.
		store.setValue("print.useMillim", !store.getBoolean("print.useInches"));
		store.setValue("print.usePortrait", !store.getBoolean("print.useLandscape"));
		for (DefaultValues.PageType type : DefaultValues.PageType.values())
			if (type.getName().equals(store.getString("print.page.size"))) {
				store.setValue("print.page.width", type.getWidth());
				store.setValue("print.page.height", type.getHeight());
			}
		return ok;
	}

	@Override
	public void init(IWorkbench workbench) {
	}
}
