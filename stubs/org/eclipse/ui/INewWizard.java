// Stand-in for the Eclipse workbench's INewWizard: the workbench is the host program, not served.
package org.eclipse.ui;

public interface INewWizard extends IWorkbenchWizard {
}
