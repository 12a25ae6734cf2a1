// Stand-in for the Eclipse workbench's IWizardRegistry: the workbench is the host program, not served.
package org.eclipse.ui.wizards;

public interface IWizardRegistry {

	IWizardDescriptor findWizard(String id);
}
