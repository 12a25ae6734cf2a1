package com.dalrono.diagram.util;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.editor.DiagramEditor;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.model.ElementPackage;
import com.dalrono.diagram.resources.LibResource;
import com.dalrono.diagram.wizards.DiagramFileCreator;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Creates diagrams, saves them and finds and selects their views.
 */
public class DiagramEditorUtil {

	/**
	 * Returns the options every diagram and model is saved with.
	 */
	public static Map<Object, Object> getSaveOptions() {
		Map<Object, Object> options = new HashMap<>();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		return options;
	}

	/**
	 * Selects the edit parts in the part's viewer and scrolls the first into view.
	 */
	public static void selectElementsInDiagram(IDiagramWorkbenchPart diagramPart, List<EditPart> editParts) {
		diagramPart.getDiagramGraphicalViewer().setSelection(new StructuredSelection(editParts));
		if (!editParts.isEmpty()) {
			diagramPart.getDiagramGraphicalViewer().reveal(editParts.get(0));
		}
	}

	/**
	 * Returns the view of the element (the element itself when it is a view), or the diagram's
	 * view when the diagram shows it nowhere.
	 */
	public static View findView(DiagramEditPart diagramEditPart, EObject targetElement, LazyElement2ViewMap element2ViewMap) {
		View view = targetElement instanceof View ? (View) targetElement : element2ViewMap.getView(targetElement);
		return view != null ? view : diagramEditPart.getDiagramView();
	}

	/**
	 * Creates a diagram file (the extension added when missing) in the container, holding an
	 * empty diagram of the kind on a new Circuit root; the root goes into the file at
	 * semanticResourcePath when one is given. The files are linked into the workspace, and the
	 * editor opens on the diagram when asked.
	 * 
	 * @return the diagram file, or null when it could not be created
	 */
	public static IFile createAndOpenDiagram(DiagramFileCreator fileCreator, IPath containerPath, String fileName,
			InputStream initialContents, String kind, IWorkbenchWindow window, IProgressMonitor monitor,
			boolean openEditor, boolean saveDiagram, String semanticResourcePath) {
		String name = fileName.endsWith(fileCreator.getExtension()) ? fileName : fileName + fileCreator.getExtension();
		TransactionalEditingDomain domain = GMFEditingDomainFactory.getInstance().createEditingDomain();
		Resource diagramResource = new LibResource(URI.createFileURI(containerPath.append(name).toString()));
		domain.getResourceSet().getResources().add(diagramResource);
		Resource semanticResource = diagramResource;
		if (semanticResourcePath != null) {
			semanticResource = new LibResource(URI.createFileURI(semanticResourcePath));
			domain.getResourceSet().getResources().add(semanticResource);
		}
		final Resource fSemanticResource = semanticResource;
		AbstractEMFOperation op = new AbstractEMFOperation(domain, Messages.DiagramEditorUtilNewDiagramOperation) {

			protected IStatus doExecute(IProgressMonitor m, IAdaptable info) throws ExecutionException {
				EObject root = createCircuit();
				fSemanticResource.getContents().add(root);
				Diagram diagram = ViewService.createDiagram(root, kind, DiagramPlugin.DIAGRAM_PREFERENCES_HINT);
				diagram.setName(name);
				diagramResource.getContents().add(0, diagram);
				try {
					diagramResource.save(getSaveOptions());
					if (fSemanticResource != diagramResource) {
						fSemanticResource.save(getSaveOptions());
					}
				} catch (IOException e) {
					throw new ExecutionException(Messages.DiagramEditorUtilErrorSavingDiagram, e);
				}
				return Status.OK_STATUS;
			}
		};
		try {
			op.execute(monitor, null);
		} catch (ExecutionException e) {
			DiagramPlugin.getInstance().log(new Status(IStatus.ERROR, DiagramPlugin.ID, Messages.DiagramEditorUtilErrorCreatingDiagram, e));
			return null;
		}
		// Linked after saving, so the workspace takes the files as they are on disk.
		IFile file = ResourceUtil.create(diagramResource, monitor);
		if (semanticResource != diagramResource) {
			ResourceUtil.create(semanticResource, monitor);
		}
		if (openEditor) {
			try {
				window.getActivePage().openEditor(new URIEditorInput(diagramResource.getURI()), DiagramEditor.ID);
			} catch (Exception e) {
				DiagramPlugin.getInstance().log(new Status(IStatus.ERROR, DiagramPlugin.ID, e.getLocalizedMessage(), e));
			}
		}
		return file;
	}

	/**
	 * Creates a root of the library's Circuit class, whose package is registered under "model"
	 * once built.
	 */
	private static EObject createCircuit() {
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage("model");
		if (ePackage == null) {
			ePackage = new ElementPackage("model");
		}
		return ePackage.getEFactoryInstance().create((EClass) ePackage.getEClassifier("Circuit"));
	}

	/**
	 * Maps the elements of a set to their views in a diagram, built on first use.
	 */
	public static class LazyElement2ViewMap {

		private final View scope;

		private final Set<EObject> elements;

		private Map<EObject, View> element2ViewMap;

		public LazyElement2ViewMap(View scope, Set<EObject> elements) {
			this.scope = scope;
			this.elements = elements;
		}

		/**
		 * Returns the first view, in diagram order, of the element, or null.
		 */
		View getView(EObject element) {
			if (element2ViewMap == null) {
				element2ViewMap = new HashMap<>();
				add(scope);
				for (Iterator<EObject> it = scope.eAllContents(); it.hasNext();) {
					EObject next = it.next();
					if (next instanceof View) {
						add((View) next);
					}
				}
			}
			return element2ViewMap.get(element);
		}

		private void add(View view) {
			if (view.isSetElement() && elements.contains(view.getElement())) {
				element2ViewMap.putIfAbsent(view.getElement(), view);
			}
		}
	}
}
