// Stand-in for GMF's new-diagram wizard page (diagram.ui.resources.editor.ide): GMF's runtime is
// not served. The folder (on disk) and name of the new diagram file, and advanced options below.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util.IDEEditorFileCreator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Unlike GMF's page, which is a workspace new-file page, this one asks for a folder on disk and
 * checks for existing files there with java.io.File.
 */
public abstract class EditorWizardPage extends WizardPage {

	private final IWorkbench workbench;

	private final IStructuredSelection selection;

	private Text containerText, fileText;

	protected EditorWizardPage(String pageName, IWorkbench workbench, IStructuredSelection selection) {
		super(pageName);
		this.workbench = workbench;
		this.selection = selection;
	}

	@Override
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Folder:");
		containerText = new Text(composite, SWT.BORDER);
		containerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("File name:");
		fileText = new Text(composite, SWT.BORDER);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite advanced = new Composite(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		advanced.setLayoutData(data);
		createAdvancedControls(advanced);

		IResource resource = selection == null || selection.isEmpty() ? null
				: Adapters.adapt(selection.getFirstElement(), IResource.class);
		IContainer container = resource == null || resource instanceof IContainer ? (IContainer) resource
				: resource.getParent();
		IPath location = container == null ? null : container.getLocation();
		containerText.setText(location != null ? location.toString() : System.getProperty("user.dir"));
		String name = getDefaultFileName(), extension = getDiagramFileCreator().getExtension();
		String fileName = name + extension;
		for (int i = 1; new File(containerText.getText(), fileName).exists(); i++)
			fileName = name + i + extension;
		fileText.setText(fileName);
		containerText.addModifyListener(e -> validate());
		fileText.addModifyListener(e -> validate());
		setControl(composite);
		validate();
	}

	private void validate() {
		String message = getFileName().isEmpty() ? "Enter a file name."
				: new File(containerText.getText(), getFileName()).exists() ? "A file of that name exists." : null;
		setErrorMessage(message);
		setPageComplete(message == null && !containerText.getText().isEmpty());
	}

	protected void createAdvancedControls(Composite parent) {
		parent.setLayout(new GridLayout());
	}

	/**
	 * Gives the folder exactly as typed, a file-system path, not the workspace-relative container
	 * path GMF's page returns.
	 */
	public IPath getContainerFullPath() {
		return new Path(containerText.getText());
	}

	public String getFileName() {
		return fileText.getText().trim();
	}

	protected boolean isOpenNewlyCreatedDiagramEditor() {
		return true;
	}

	protected abstract String getDefaultFileName();

	protected abstract String getDiagramKind();

	public abstract IDEEditorFileCreator getDiagramFileCreator();

	public abstract IFile createAndOpenDiagram(IPath containerPath, String fileName, InputStream initialContents,
			String kind, IWorkbenchWindow dWindow, IProgressMonitor progressMonitor, boolean saveDiagram);

	public IFile finish() {
		return createAndOpenDiagram(getContainerFullPath(), getFileName(), null, getDiagramKind(),
				workbench.getActiveWorkbenchWindow(), new NullProgressMonitor(), true);
	}
}
