// Stand-in for the element library's notation wizard (com.dalrono.library.wizard.NotationWizardID): the
// library's own editor is another plug-in, not part of this program. One page that says so.
package host;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;

public class NotationWizard extends Wizard implements IWorkbenchWizard {

	public NotationWizard() {
		setWindowTitle("New Notation");
		addPage(new WizardPage("notation", "New Notation", null) {
			public void createControl(Composite parent) {
				Label label = new Label(parent, SWT.WRAP);
				label.setText("This page stands in for the element library's notation wizard, not part of this program.");
				setControl(label);
			}
		});
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {}

	public boolean performFinish() { return true; }
}
