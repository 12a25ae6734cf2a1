package com.dalrono.ui.custom.dialogs;

import com.dalrono.diagram.i10n.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for property values to import, as "name=value" pairs, one a line.
 */
public class ImportPropertyDialog extends Dialog {

	private Text text;

	private String value;

	public ImportPropertyDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.ReferencePage_ImportTitle);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		new Label(composite, SWT.NONE).setText(Messages.ReferencePage_ImportMessage);
		text = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		data.heightHint = 150;
		text.setLayoutData(data);
		return composite;
	}

	@Override
	protected void okPressed() {
		// The text is read before the widgets go with the closing dialog.
		value = text.getText();
		super.okPressed();
	}

	/**
	 * Returns the text entered, or null when the dialog was not closed with OK.
	 */
	public String getValue() {
		return value;
	}
}
