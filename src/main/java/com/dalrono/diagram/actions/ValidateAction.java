/*
 * Validates the model element behind a diagram view and turns each problem it finds into a marker
 * on the view's resource. run resolves the active part to a diagram part and passes its diagram
 * on; the static runValidation overloads find or build a DiagramEditPart and call validate inside
 * DiagramValidationProvider.runWithConstraints. validate first deletes the old markers, then runs
 * an EMF Diagnostician and a batch EMF Validation pass. For each finding it locates a view through
 * a lazy element-to-view map and adds one marker.
 */
package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.DiagramStatusCodes;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.providers.DiagramMarkerNavigationProvider;
import com.dalrono.diagram.providers.DiagramValidationProvider;
import com.dalrono.diagram.util.DiagramEditorUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.validation.model.EvaluationMode;
import org.eclipse.emf.validation.model.IConstraintStatus;
import org.eclipse.emf.validation.service.IBatchValidator;
import org.eclipse.emf.validation.service.ModelValidationService;
import org.eclipse.epsilon.evl.emf.validation.CompositeEValidator;
import org.eclipse.epsilon.evl.emf.validation.EvlValidator;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.diagram.ui.OffscreenEditPartFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;

public class ValidateAction extends Action {
	public final static String ID = "validate"; 
	
	/**
	 * run reads the active part from this page at call time, not at construction, so it always
	 * acts on whatever part is current.
	 */
	private IWorkbenchPage page;	
	
	public ValidateAction(IWorkbenchPage page) {
		setText(Messages.ValidateActionMessage);
		this.page = page;
	}
	
	/**
	 * Diagnostician that passes the caller's progress monitor through the validation context. Its
	 * constructor also turns off the error dialogs of EVL validators.
	 */
	static class EvlDiagnostician extends Diagnostician {

		/**
		 * Only CompositeEValidator entries in the registry are inspected. An EvlValidator
		 * registered on its own keeps its dialog setting. Because the instance is cached, entries
		 * added to the registry after the first run are never scanned.
		 */
		public EvlDiagnostician() {
			for (Object validator : eValidatorRegistry.values()) {
		        if (validator instanceof CompositeEValidator) {
		          CompositeEValidator cmpsVal = (CompositeEValidator) validator;
		          findEvlValidators(cmpsVal);
		        }
		      }
		}		
		
		  public Diagnostic validate(EObject eObject, IProgressMonitor monitor) {
		 
		    // The root diagnostic collects every child result, and it is returned even when no
		    // problems were found.
		    final BasicDiagnostic diagnostics = createDefaultDiagnostic(eObject);
		    validate(eObject, diagnostics, createDefaultContext(monitor));
		    return diagnostics;
		  }
		 
		  public Map<Object, Object> createDefaultContext(IProgressMonitor monitor) {
		    final Map<Object, Object> defaultContext = super.createDefaultContext();
		    // The monitor goes into the base context under this fixed string key, next to the
		    // entries the superclass already put there.
		    defaultContext.put("Epsilon EVL Validation Monitor", monitor);
		    return defaultContext;
		  }
		 
		  // Turns off the error dialog of the EVL validators nested in a composite validator
		  private void findEvlValidators(CompositeEValidator cmpsVal) {
		    // Only the direct delegates of the composite are checked; a composite nested inside
		    // another composite is not descended into.
		    for (EValidator nstdVal : cmpsVal.getDelegates()) {
		      if (nstdVal instanceof EvlValidator) {
		        EvlValidator evlVal = (EvlValidator) nstdVal;
		        evlVal.setShowErrorDialog(false);
		      }
		    }
		   
		  }
	}
	
	/**
	 * Created on the first EMF validation and reused by every later run, so the registry scan in
	 * its constructor happens only once.
	 */
	private static EvlDiagnostician diagnostician;
	
	public void run() {
		IWorkbenchPart workbenchPart = page.getActivePart();
		IDiagramWorkbenchPart part = null;
		// For a multi-page editor, only the page selected at this moment counts. If neither case
		// matches, part stays null and run does nothing.
		if (workbenchPart instanceof IDiagramWorkbenchPart) {
			part = (IDiagramWorkbenchPart)workbenchPart;
		} else if (workbenchPart instanceof MultiPageEditorPart) {
			MultiPageEditorPart mpe = (MultiPageEditorPart)workbenchPart;
			Object selectedPage = mpe.getSelectedPage();
			if (selectedPage instanceof IDiagramWorkbenchPart) {
				part = (IDiagramWorkbenchPart)selectedPage;
			}				
		}
		if (part != null) {
			final DiagramEditPart dep = part.getDiagramEditPart();
			final Diagram diagram = part.getDiagram();
			// A NullProgressMonitor shows no progress and is never cancelled.
			final IProgressMonitor monitor=new NullProgressMonitor();
			
			try {
				final IRunnableWithProgress runnable = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException 					{
						// The diagram itself is passed as the view, so the element behind the
						// whole diagram is validated.
						runValidation(dep, diagram, monitor);				
					}
				};
				// The runnable runs directly on the calling thread. Any exception from validation
				// reaches the catch below, where it is logged with COMMAND_FAILURE and not shown
				// to the user.
				runnable.run(monitor);
			} catch (Exception e) {
				Log.error(DiagramPlugin.getInstance(), DiagramStatusCodes.COMMAND_FAILURE, "Validation action failed: " + e.getLocalizedMessage()); //$NON-NLS-1$

			}						
		}
	}
	
	public static void runValidation(View view, IProgressMonitor monitor) {
		// Uses the active editor of the active window. A diagram editor, or a multi-page editor
		// whose selected page is a diagram, supplies its own edit part. Any other case falls back
		// to an offscreen edit part.
		IEditorPart editorPart=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (editorPart instanceof IDiagramWorkbenchPart) {
			runValidation(((IDiagramWorkbenchPart) editorPart).getDiagramEditPart(), view, monitor);
		}
		else if (editorPart instanceof MultiPageEditorPart) {
			MultiPageEditorPart mpe = (MultiPageEditorPart)editorPart;
			Object selectedPage = mpe.getSelectedPage();
			if (selectedPage instanceof IDiagramWorkbenchPart) {
				runValidation(((IDiagramWorkbenchPart) selectedPage).getDiagramEditPart(), view, monitor);
			}
			else {
				runNonUIValidation(view, monitor);
			}
		}
		else {
			runNonUIValidation(view, monitor);
		}
	}
	
	public static void runNonUIValidation(View view, IProgressMonitor monitor) {
		// An offscreen edit part on a new Shell lets views be located for markers without an open
		// editor. The Shell is disposed after the run.
		Shell shell = new Shell();
		try {
			DiagramEditPart diagramEditPart=OffscreenEditPartFactory.getInstance().createDiagramEditPart(view.getDiagram(), shell, null);
			runValidation(diagramEditPart, view, monitor);
		} finally {
			// In the finally block, so the Shell is disposed even when validation throws.
			shell.dispose();
		}
	}
	
	public static void runValidation(final DiagramEditPart diagramEditPart, final View view, final IProgressMonitor monitor) {
		final DiagramEditPart fpart=diagramEditPart;
		final View fview=view;
		// The editing domain is looked up from the view, so validation runs in the domain that
		// owns the view's model.
		TransactionalEditingDomain txDomain = TransactionUtil.getEditingDomain(view);
		DiagramValidationProvider.runWithConstraints(txDomain, new Runnable() {
			public void run() {
				validate(fpart, fview, monitor);
			}
		});
	}
	
	/**
	 * Old markers are deleted first so that results from earlier runs do not pile up. After that,
	 * EMF diagnostics and batch constraint results each add their own markers. If the view has no
	 * resource, no markers are deleted and addMarker drops every new one.
	 */
	private static void validate(DiagramEditPart diagramEditPart, View view, IProgressMonitor monitor) {
		Resource target = view.eResource();
		if(target != null)		
			DiagramMarkerNavigationProvider.deleteMarkers(target);
				
		
		// Call EMF Validator		
		Diagnostic diagnostic=runEMFValidator(view, monitor);
		
		createMarkers(target, diagnostic, diagramEditPart);
		
		// Live constraints are excluded, so only constraints meant for batch mode are evaluated.
		// The element is checked under the same condition as in runEMFValidator.
		IBatchValidator validator = (IBatchValidator)ModelValidationService.getInstance().newValidator(EvaluationMode.BATCH);
		validator.setIncludeLiveConstraints(false);
		if (view.isSetElement() && view.getElement() != null) {
			IStatus status = validator.validate(view.getElement());
			createMarkers(target, status, diagramEditPart);
		}
	}
	
	/**
	 * A view with no element yields OK_INSTANCE, and createMarkers then returns at once.
	 */
	private static Diagnostic runEMFValidator(View target, IProgressMonitor monitor) {
		if ((target.isSetElement() && target.getElement() != null)) 
		{
			if (diagnostician==null) {
				diagnostician=new EvlDiagnostician();
			}
			return diagnostician.validate(target.getElement(), monitor);			
					
		} else {
			return Diagnostic.OK_INSTANCE;
		}		
	}
	
	/**
	 * Every IConstraintStatus at any depth is gathered into allStatuses, and their targets seed
	 * the lazy map that findView uses. Each of these statuses then gets one marker at its view's
	 * URI fragment, with the target's qualified name as location and the status's own severity.
	 */
	private static void createMarkers(Resource target, IStatus validationStatus, DiagramEditPart diagramEditPart) {
		if (validationStatus.isOK())
			return;
		
		final IStatus rootStatus = validationStatus;
		final List<IStatus> allStatuses=new ArrayList<IStatus>();
		final DiagramEditorUtil.LazyElement2ViewMap element2ViewMap = new DiagramEditorUtil.LazyElement2ViewMap(diagramEditPart.getDiagramView(), collectTargetElements(rootStatus, new HashSet<EObject>(), allStatuses));
		
		for (Iterator it = allStatuses.iterator(); it.hasNext();) {
			IConstraintStatus nextStatus = (IConstraintStatus) it.next();
			View view = DiagramEditorUtil.findView(diagramEditPart, nextStatus.getTarget(), element2ViewMap);		
			addMarker(diagramEditPart.getViewer(), target, view.eResource().getURIFragment(view), getQualifiedName(nextStatus.getTarget(), true), nextStatus.getMessage(), nextStatus.getSeverity());		
		}
	}
	
	/**
	 * The whole diagnostic tree seeds the element-to-view map. Markers, however, come only from
	 * the root's direct children whose first data entry is an EObject, so deeper diagnostics only
	 * help the lookup.
	 */
	private static void createMarkers(Resource target, Diagnostic emfValidationStatus, DiagramEditPart diagramEditPart) {
		if (emfValidationStatus.getSeverity()==Diagnostic.OK)
			return;
		
		final Diagnostic rootStatus = emfValidationStatus;
		final List<Diagnostic> allDiagnostics=new ArrayList<Diagnostic>();
		final DiagramEditorUtil.LazyElement2ViewMap element2ViewMap = new DiagramEditorUtil.LazyElement2ViewMap(diagramEditPart.getDiagramView(), collectTargetElements(rootStatus, new HashSet<EObject>(), allDiagnostics));
		
		for (Iterator it = emfValidationStatus.getChildren().iterator(); it.hasNext();) {
			Diagnostic nextDiagnostic = (Diagnostic) it.next();
			List data = nextDiagnostic.getData();
			if (data != null && !data.isEmpty() && (data.get(0) instanceof EObject)) {
				EObject element = (EObject) data.get(0);
				View view = DiagramEditorUtil.findView(diagramEditPart, element, element2ViewMap);				
				addMarker(diagramEditPart.getViewer(), target, view.eResource().getURIFragment(view), getQualifiedName(element, true), nextDiagnostic.getMessage(), diagnosticToStatusSeverity(nextDiagnostic.getSeverity()));
			}
		}
	}
	
	/**
	 * A null resource means there is nowhere to attach the marker, so it is dropped.
	 */
	private static void addMarker(final EditPartViewer viewer, Resource target, String elementId, String location, String message,
			int statusSeverity) 
	{
		if (target==null)
			return;
		
		DiagramMarkerNavigationProvider.addMarker(target, elementId, location, message, statusSeverity);
	}
	
	/**
	 * CANCEL is folded into ERROR, and any value not listed becomes INFO. For example,
	 * Diagnostic.WARNING maps to IStatus.WARNING.
	 */
	private static int diagnosticToStatusSeverity(int diagnosticSeverity) {
		if (diagnosticSeverity==Diagnostic.OK)
			return IStatus.OK;
		if (diagnosticSeverity==Diagnostic.INFO)
			return IStatus.INFO;
		if (diagnosticSeverity==Diagnostic.WARNING)
			return IStatus.WARNING;
		if (diagnosticSeverity==Diagnostic.ERROR || diagnosticSeverity==Diagnostic.CANCEL)
			return IStatus.ERROR;
		return IStatus.INFO;
	}

	/**
	 * Walks the status tree depth first. A node that is only a multi-status adds just its
	 * children. The set merges repeated targets, while the list keeps every constraint status. The
	 * set passed in is the one returned.
	 */
	private static Set<EObject> collectTargetElements(IStatus status, Set<EObject> targetElementCollector, List<IStatus> allConstraintStatuses) {
		if (status instanceof IConstraintStatus) {
			targetElementCollector.add(((IConstraintStatus) status).getTarget());
			allConstraintStatuses.add(status);
		}

		if (status.isMultiStatus()) {
			IStatus[] children = status.getChildren();
			for (int i = 0; i < children.length; i++) {
				collectTargetElements(children[i], targetElementCollector, allConstraintStatuses);
			}
			return targetElementCollector;
		}
		return targetElementCollector;
	}
	
	private static String getQualifiedName(EObject eObject, boolean formatted) {
		try {
			return EMFCoreUtil.getQualifiedName(eObject, formatted);
		} catch (Exception e) {
			// If building the qualified name throws, the EClass name is used instead, or an empty
			// string when there is no EClass.
			return eObject.eClass()!=null?eObject.eClass().getName():""; //$NON-NLS-1$
		}
	}
	
	/**
	 * A node counts when the first entry of its data list is an EObject; later data entries are
	 * ignored. Children are visited at every depth.
	 */
	private static Set<EObject> collectTargetElements(Diagnostic diagnostic, Set<EObject> targetElementCollector, List<Diagnostic> allDiagnostics) {
		List data = diagnostic.getData();
		EObject target = null;
		if (data != null && !data.isEmpty() && (data.get(0) instanceof EObject)) {
			target = (EObject) data.get(0);
			targetElementCollector.add(target);
			allDiagnostics.add(diagnostic);
		}

		if (diagnostic.getChildren() != null && !diagnostic.getChildren().isEmpty()) {
			for (Iterator it = diagnostic.getChildren().iterator(); it.hasNext();) {
				collectTargetElements((Diagnostic) it.next(), targetElementCollector, allDiagnostics);
			}
			return targetElementCollector;
		}
		return targetElementCollector;
	}
}
