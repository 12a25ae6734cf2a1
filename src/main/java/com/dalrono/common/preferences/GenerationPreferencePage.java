package com.dalrono.common.preferences;

import com.dalrono.common.CommonPlugin;
import com.dalrono.diagram.i10n.Messages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Page of the netlist generation: the script that generation runs, and the extension of the
 * netlist written beside the diagram. Its defaults are set when the common plug-in starts.
 */
public class GenerationPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public GenerationPreferencePage() {
		super(GRID);
		setPreferenceStore(CommonPlugin.getDefault().getPreferenceStore());
		setTitle(Messages.GenerationPreferencePage_title);
	}

	@Override
	protected void createFieldEditors() {
		addField(new FileFieldEditor("com.dalrono.preference.generation_script",
				Messages.GenerationPreferencePage_scriptFile, true, getFieldEditorParent()));
		addField(new StringFieldEditor("com.dalrono.preference.output_extension",
				Messages.GenerationPreferencePage_outExtension, getFieldEditorParent()));
	}

	@Override
	public void init(IWorkbench workbench) {
		// nothing to do
	}
}
