// Stand-in for the Eclipse workbench's IWorkbenchPreferencePage: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.jface.preference.IPreferencePage;

public interface IWorkbenchPreferencePage extends IPreferencePage {

	void init(IWorkbench workbench);
}
