/*
 * Creates a new diagram in a temporary .sch file and opens the diagram editor on it. execute asks
 * createTempDiagramFile for a file URI, wraps it in an editor input titled "untitled" and opens
 * the editor whose id is also used to build the diagram. createTempDiagramFile makes a fresh
 * transactional editing domain and creates the temp file. Inside an EMF operation it fills one
 * resource with a semantic root from getSemantic plus a notation Diagram, then saves it.
 */
package com.dalrono.diagram.handlers;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.model.ElementPackage;
import com.dalrono.diagram.util.DiagramEditorUtil;
import com.dalrono.semantic.SemanticFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.common.core.util.Trace;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Opens the diagram editor on a new, untitled diagram stored in a temporary
 * file.
 */
public class NewDiagramHandler extends AbstractHandler {

    /**
     * The handler API expects null as the execution result, which is why the method ends with
     * return null.
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {

        // The checked variant throws ExecutionException when the event has no active window, so
        // the command stops before touching a null window.
        IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);

        try {
            IWorkbenchPage page = window.getActivePage();
            URI uri = createTempDiagramFile();
            // The name "untitled" is the title the input reports, independent of the random temp
            // file name.
            URIEditorInput input = new URIEditorInput(uri, "untitled");
            // The third argument activates the editor; the id must equal the one passed to
            // ViewService.createDiagram below.
            page.openEditor(input, "com.dalrono.diagram.editor.DiagramEditorID", true);
        } catch (PartInitException e) {
            e.printStackTrace();
        }

        return null;
    }
    
    /**
     * Creates a temporary file holding a new, empty diagram.
     * @return The URI of the temporary file, or null if it could not be created.
     */
    public static URI createTempDiagramFile() {
        // Each call builds its own editing domain, so the new diagram shares no resource set or
        // command stack with other open diagrams.
        TransactionalEditingDomain domain = GMFEditingDomainFactory.getInstance()
                .createEditingDomain();

        ResourceSet resourceSet = domain.getResourceSet();

        Path temp;
        try {
            // Creates an empty file in the JVM temp directory named untitled, a random middle part
            // and .sch, e.g. untitled8274615.sch.
            temp = Files.createTempFile("untitled", ".sch");
            
        } catch (IOException e) {
            return null;
        }

        // absolute file URI of the temporary file
        String completeFileName = temp.toString();
        // createFileURI turns the path into a file URI, e.g. /tmp/untitled123.sch becomes
        // file:/tmp/untitled123.sch.
        URI uri = URI.createFileURI(completeFileName);

        // The resource changes run inside this operation because a transactional editing domain
        // only accepts model changes within a write transaction.
        AbstractEMFOperation op = new AbstractEMFOperation(
                domain,
                Messages.DiagramEditorUtilNewDiagramOperation) {

            protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
                    throws ExecutionException {
                Resource notationModel = resourceSet.createResource(uri);

                EObject semanticModel = getSemantic();
                Diagram view = null;

                if (semanticModel != null) {
                    // Adding the semantic root to the same resource first makes the diagram and
                    // its element end up in one file.
                    notationModel.getContents().add(semanticModel);
                    view
                            = ViewService
                                    .createDiagram(
                                            semanticModel,
                                            "com.dalrono.diagram.editor.DiagramEditorID",
                                            new PreferencesHint("com.dalrono.diagram"));
                } else {
                    view
                            = ViewService
                                    .createDiagram(
                                            "com.dalrono.diagram.editor.DiagramEditorID",
                                            new PreferencesHint("com.dalrono.diagram"));
                }

                if (view != null) {
                    // Index 0 puts the diagram ahead of the semantic root in the resource contents
                    // and in the saved file.
                    notationModel.getContents().add(0, view);
                    // On a Diagram, getDiagram returns the view itself; the stored name stays the
                    // same whatever the temp file is called.
                    view.getDiagram().setName("untitled.sch");
                }

                try {
                    notationModel.save(DiagramEditorUtil.getSaveOptions());
                    if (semanticModel != null) {
                        // Because the root was added to notationModel above, eResource() is that
                        // same resource here, so this saves it a second time.
                        semanticModel.eResource().save(DiagramEditorUtil.getSaveOptions());
                    }
                } catch (IOException e) {
                    Trace.catching(DiagramPlugin.getInstance(),
                            "",
                            DiagramEditorUtil.class,
                            Messages.DiagramEditorUtilErrorSavingDiagram,
                            e);
                    Log.error(DiagramPlugin.getInstance(),
                            IStatus.ERROR,
                            e.getLocalizedMessage());

                }

                // OK is returned even after a failed save, so the caller still receives the URI,
                // possibly of an empty file.
                return Status.OK_STATUS;

            }
        };

        try {
            op.execute(new NullProgressMonitor(), null);
            return uri;
        } catch (ExecutionException e) {
            // A failed execution is traced and logged with DiagramEditorUtil as the reporting
            // class, and the method returns null.
            Trace.catching(DiagramPlugin.getInstance(),
                    "",
                    DiagramEditorUtil.class,
                    Messages.DiagramEditorUtilErrorCreatingDiagram,
                    e);
            Log.error(DiagramPlugin.getInstance(),
                    IStatus.ERROR,
                    e.getLocalizedMessage());
        }

        return null;
    }
    
    /**
	 * Creates the semantic root element of a new diagram.
	 * 
	 * @return The created model.
	 */
	protected static EObject getSemantic() {
		
		// A new ElementPackage is built only when nothing is registered under "model"; a missing
		// Circuit class or any exception falls through to the BaseCircuit fallback below.
		try {

			String nsURI = "model";
			EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(nsURI);
			// Nothing here registers the package built below, so each call that finds no
			// registered package builds a new one.
			if (ePackage == null) {
				// the model needs to be loaded into an EPackage
				ePackage = new ElementPackage(nsURI);
			}
				if (ePackage != null) {
					EClassifier classifier = ePackage.getEClassifier("Circuit");
					// instanceof already excludes null; a Circuit classifier that is not an EClass
					// falls through to the fallback.
					if (classifier != null && classifier instanceof EClass) {
						EFactory factory = ePackage.getEFactoryInstance();
						// The package's own factory creates the instance, so it belongs to
						// whichever package was found or built.
						return factory.create((EClass) classifier);
					}
				}
		} catch (Exception e) {
			Log.error(DiagramPlugin.getInstance(), IStatus.ERROR, e.getLocalizedMessage(), e);
		}

		return SemanticFactory.eINSTANCE.createBaseCircuit();
	}
}
