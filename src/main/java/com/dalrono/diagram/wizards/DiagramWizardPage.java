/*
 * Wizard page for a new circuit diagram file that adds a radio group for the initial model content
 * and an advanced option to keep the semantic model in a separate resource. createControl and
 * createAdvancedControls append these widgets to what the superclass builds. createAndOpenDiagram
 * later reads the checkbox and path field and hands everything, with the singleton
 * DiagramFileCreator, to DiagramEditorUtil.createAndOpenDiagram. The path field holds either a
 * path suggested from the container and file name or the full workspace path of a resource picked
 * in a browse dialog.
 */
package com.dalrono.diagram.wizards;

import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.util.DiagramEditorUtil;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.ResourceSelectionDialog;

public class DiagramWizardPage extends EditorWizardPage {
	
	
	/**
	 * Radio buttons for the initial model content, created in createControl with the empty option
	 * preselected, so both stay null until then.
	 */
	private Button emptyModel = null;
	private Button groundModel = null;

	
	/**
	 * Checkbox for the separate semantic resource option; it is created in createAdvancedControls,
	 * which must run before createAndOpenDiagram reads it.
	 */
	private Button separateSemantics;

	/**
	 * Workspace path of the separate semantic resource, either suggested from the diagram file
	 * name or chosen with the browse dialog.
	 */
	private Text semanticResource;
	
	/**
	 * Create a new wizard page instance.
	 * 
	 * @param aWorkbench
	 *            the current workbench
	 * @param selection
	 *            the current object selection
	 */
	public DiagramWizardPage(IWorkbench aWorkbench, IStructuredSelection selection) {
		super("CircuitDiagramPage", aWorkbench, selection); //$NON-NLS-1$
		setTitle(Messages.DiagramWizardPageNewCircuitDiagramWizardTitle); 
		setDescription(Messages.DiagramWizardPageNewDiagramWizardDescription); 
	}

	/**
	 * see DiagramEditorUtil#createAndOpenDiagram
	 */
	public IFile createAndOpenDiagram(IPath containerPath, String fileName, InputStream initialContents,
			String kind, IWorkbenchWindow dWindow, IProgressMonitor progressMonitor, boolean saveDiagram) {
		String semanticResourcePath = null;
		// The path is used only when the box is checked and the field holds text; an unchecked box
		// or an empty field passes null.
		if (separateSemantics.getSelection() && semanticResource.getText().length() > 0) {
			semanticResourcePath = semanticResource.getText();
		}
		// Passes the page's open-editor setting and the resolved semantic path along; the returned
		// file is whatever DiagramEditorUtil created.
		IFile diagramFile = DiagramEditorUtil.createAndOpenDiagram(getDiagramFileCreator(), containerPath, fileName, initialContents, kind, dWindow, progressMonitor, isOpenNewlyCreatedDiagramEditor(), saveDiagram, semanticResourcePath);
		return diagramFile;
	}

	protected String getDefaultFileName() {
		return Messages.DiagramWizardPageDefaultFileName; 
	}

	@Override
	public DiagramFileCreator getDiagramFileCreator() {
		    return DiagramFileCreator.getInstance();
	}

	protected String getDiagramKind() {
		return "com.dalrono.diagram.editor.DiagramEditorID";
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Relies on super.createControl having set a Composite as the page control; the group is
		// added below the widgets already placed there.
		Composite composite = (Composite) this.getControl();
		Group group = new Group(composite, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setText(Messages.DiagramWizardPageModelOptions_GroupName);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		emptyModel = new Button(group, SWT.RADIO);
		emptyModel.setText(Messages.DiagramWizardPageModelOptions_EmptyName);
		// Preselecting the empty option means one radio button in the group is selected from the
		// start.
		emptyModel.setSelection(true);
		groundModel = new Button(group, SWT.RADIO);
		groundModel.setText(Messages.DiagramWizardPageModelOptions_GroundName);
	}
	
	@Override
	protected void createAdvancedControls(Composite parent) {
		super.createAdvancedControls(parent);
		
		separateSemantics = new Button(parent, SWT.CHECK);
		separateSemantics.setText(Messages.DiagramWizardPageSeparateDiagramAndModel);
		separateSemantics.setSelection(false);
		
		Composite separateSemanticsGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
        // Four columns: the path field spans two, the browse button takes one and one cell stays
        // free.
        layout.numColumns = 4;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        separateSemanticsGroup.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        separateSemanticsGroup.setLayoutData(data);
        
		semanticResource = new Text(separateSemanticsGroup, SWT.BORDER);
	    data = new GridData(GridData.FILL_HORIZONTAL);
	    data.widthHint = 200;
	    data.horizontalSpan = 2;
	    semanticResource.setLayoutData(data);
	    // The field and browse button start disabled to match the unchecked box.
	    semanticResource.setEnabled(false);
	    
	    final Button browseButton = new Button(separateSemanticsGroup, SWT.PUSH);
	    browseButton.setText(Messages.DiagramWizardPageBrowseButtonText);
	    browseButton.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent event) {
				handleBrowseButtonPressed();
	        }});
	    browseButton.setEnabled(false);
	    // Applies the page's standard dialog button size hints to the browse button.
	    setButtonLayoutData(browseButton);
	    
	    separateSemantics.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {	}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Flips the enabled state instead of setting it, which keeps both widgets in step
				// with the checkbox only as long as all three start in matching states.
				semanticResource.setEnabled(!semanticResource.getEnabled());
				browseButton.setEnabled(!browseButton.getEnabled());
				// Each click, checking or unchecking, overwrites the field with a suggestion:
				// container /proj/diagrams and file name circuit.sch give
				// /proj/diagrams/circuit.semantic.
				semanticResource.setText(getContainerFullPath().append(getFileName()).removeFileExtension().addFileExtension("semantic").toString());
			}
	    	
	    });	    
	}

	protected void handleBrowseButtonPressed() {
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        ResourceSelectionDialog dialog = new ResourceSelectionDialog(getShell(), workspaceRoot, Messages.DiagramWizardPageBrowseDialogTitle);                
        // Cancelling leaves the current path in the field untouched.
        if (dialog.open() != Window.OK) {
            return;
        }
	    if(dialog.getResult().length == 0) {
	        return;
	    }
	    
	    // Only the first selected resource is used, and its full workspace path replaces the field
	    // text.
	    IResource r = (IResource)dialog.getResult()[0];	    
	    semanticResource.setText(r.getFullPath().toString());
	}
	
}
