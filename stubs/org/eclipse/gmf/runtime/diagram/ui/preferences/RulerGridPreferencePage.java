// Stand-in for GMF's rulers-and-grid preference page (diagram.ui): GMF's runtime is not served. A
// plain JFace field-editor page on the store the subclass sets; no ruler fields, as no rulers are drawn.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class RulerGridPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public RulerGridPreferencePage() {
		super(GRID);
	}

	@Override
	protected void createFieldEditors() {
		Composite p = getFieldEditorParent();
		addField(new BooleanFieldEditor("GridRuler.showGrid", "Show grid", p));
		addField(new BooleanFieldEditor("GridRuler.snapToGrid", "Snap to grid", p));
		addField(new BooleanFieldEditor("GridRuler.snapToGeometry", "Snap to shapes", p));
		addField(new IntegerFieldEditor("GridRuler.gridSpacing", "Grid spacing:", p));
	}

	@Override
	public void init(IWorkbench workbench) {
	}
}
