/*
 * Runs a one-page new-diagram wizard. init keeps the workbench and selection, addPages passes them
 * to the page, and finishing succeeds when the page's finish returns a non-null result.
 */
package com.dalrono.diagram.wizards;

import com.dalrono.diagram.i10n.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The new-diagram wizard: one {@link DiagramWizardPage} that creates the diagram file.
 */
public class DiagramCreationWizard extends Wizard implements INewWizard {

	private IWorkbench workbench;

	private IStructuredSelection selection;

	private DiagramWizardPage page;

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.DiagramCreationWizardNewDiagramWizardTitle);
	}

	@Override
	public void addPages() {
		// The page is only created here, so performFinish depends on addPages having run first.
		page = new DiagramWizardPage(workbench, selection);
		addPage(page);
	}

	@Override
	public boolean performFinish() {
		return page.finish() != null;
	}
}
