// Stand-in for the Eclipse workbench's SelectionDialog: the workbench (org.eclipse.ui.workbench) is the host
// program, not served; this keeps a title and the selected result on JFace's real Dialog.
package org.eclipse.ui.dialogs;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog whose result is the list of selected objects.
 */
public abstract class SelectionDialog extends Dialog {

	private String title;

	private Object[] result;

	/**
	 * Creates the dialog on the parent shell.
	 */
	protected SelectionDialog(Shell parentShell) {
		super(parentShell);
	}

	/** Sets the title of the dialog's shell. */
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	/** Sets the selected objects. */
	protected void setResult(List<?> newResult) {
		result = newResult == null ? null : newResult.toArray();
	}

	/** @return the selected objects, or null when the dialog was cancelled */
	public Object[] getResult() {
		return result;
	}
}
