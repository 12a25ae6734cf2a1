// Stand-in for the Eclipse workbench's IWorkbench: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.wizards.IWizardRegistry;

public interface IWorkbench {

	Display getDisplay();

	IWorkbenchWindow getActiveWorkbenchWindow();

	IWizardRegistry getNewWizardRegistry();

	<T> T getService(Class<T> api);
}
