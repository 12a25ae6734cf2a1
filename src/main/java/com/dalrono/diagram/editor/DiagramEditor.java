package com.dalrono.diagram.editor;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.resources.LibResource;
import com.dalrono.diagram.util.DiagramEditorUtil;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISourceProvider;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.services.ISourceProviderService;

/**
 * The circuit diagram editor: shows the diagram of a .sch file, with the library's palette
 * beside it, and saves it.
 */
public class DiagramEditor extends org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor {

	/**
	 * The editor id, also the kind of its diagrams.
	 */
	public static final String ID = "com.dalrono.diagram.editor.DiagramEditorID";

	private Diagram diagram;

	/**
	 * Loads the input's file, through a LibResource so that its element packages (library
	 * folders) resolve, in a new transactional editing domain.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		Resource resource = new LibResource(((URIEditorInput) input).getURI());
		GMFEditingDomainFactory.getInstance().createEditingDomain().getResourceSet().getResources().add(resource);
		try {
			resource.load(null);
		} catch (IOException e) {
			throw new PartInitException(Messages.DiagramUnableToLoadResource, e);
		}
		for (EObject content : resource.getContents()) {
			if (content instanceof Diagram) {
				diagram = (Diagram) content;
				return;
			}
		}
		throw new PartInitException(Messages.DiagramNoDiagramInResource);
	}

	@Override
	public Diagram getDiagram() {
		return diagram;
	}

	@Override
	protected PreferencesHint getPreferencesHint() {
		return DiagramPlugin.DIAGRAM_PREFERENCES_HINT;
	}

	/**
	 * A click on the canvas is remembered, in the canvas' (absolute) coordinates, by the last click
	 * source.
	 */
	@Override
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		getDiagramGraphicalViewer().getControl().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseDown(MouseEvent e) {
				ISourceProvider provider = getSite().getWorkbenchWindow().getWorkbench()
						.getService(ISourceProviderService.class)
						.getSourceProvider(LastClickPositionProvider.SOURCE_LAST_CLICK);
				if (provider instanceof LastClickPositionProvider) {
					((LastClickPositionProvider) provider).setLastClickedAt(new Point(e.x, e.y));
				}
			}
		});
	}

	@Override
	protected PaletteViewer createPaletteViewer() {
		return new DiagramPaletteViewer();
	}

	/**
	 * The palette of the library's tools, built anew or merged into the existing one.
	 */
	@Override
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		if (existingPaletteRoot == null) {
			return DiagramPaletteService.getInstance().createPalette(this, getDiagram());
		}
		DiagramPaletteService.getInstance().updatePalette(existingPaletteRoot, this, getDiagram());
		return existingPaletteRoot;
	}

	/**
	 * Closing the editor disposes the editing domain its file was loaded in.
	 */
	@Override
	public void dispose() {
		super.dispose();
		TransactionUtil.getEditingDomain(diagram).dispose();
	}

	/**
	 * Saves the diagram's file, and the semantic model's when it is kept apart.
	 */
	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		try {
			diagram.eResource().save(DiagramEditorUtil.getSaveOptions());
			Resource semantic = diagram.getElement() == null ? null : diagram.getElement().eResource();
			if (semantic != null && semantic != diagram.eResource()) {
				semantic.save(DiagramEditorUtil.getSaveOptions());
			}
			getDiagramEditDomain().getCommandStack().markSaveLocation();
		} catch (IOException e) {
			MessageDialog.openError(getSite().getShell(), Messages.DiagramEditor_SaveErrorTitle,
					Messages.DiagramEditor_SaveErrorMessage + " " + e.getLocalizedMessage());
		}
	}
}
