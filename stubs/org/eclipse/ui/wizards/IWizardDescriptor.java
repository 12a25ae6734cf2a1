// Stand-in for the Eclipse workbench's IWizardDescriptor: the workbench is the host program, not served.
package org.eclipse.ui.wizards;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IWorkbenchWizard;

public interface IWizardDescriptor {

	IWorkbenchWizard createWizard() throws CoreException;
}
