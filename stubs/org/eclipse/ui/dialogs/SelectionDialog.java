// Stand-in for the Eclipse workbench's SelectionDialog: the workbench (org.eclipse.ui.workbench) is the host
// program, not served; this keeps a title and the selected result on JFace's real Dialog.
package org.eclipse.ui.dialogs;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public abstract class SelectionDialog extends Dialog {

	private String title;

	private Object[] result;

	protected SelectionDialog(Shell parentShell) {
		super(parentShell);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected void setResult(List<?> newResult) {
		result = newResult == null ? null : newResult.toArray();
	}

	public Object[] getResult() {
		return result;
	}
}
