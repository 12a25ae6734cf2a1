/*
 * Rebuilds a diagram by executing BuildDiagramCommand on the GEF command stack of a diagram edit
 * part, then resets the tooltips on its wire connections. The instance run() takes the edit part
 * from the page's active part and does nothing without one. The static runBuild(Diagram) uses the
 * active editor and falls back to runNonUIBuild, which creates an offscreen edit part, when that
 * editor is not a diagram editor. All routes end in runBuild(DiagramEditPart, Diagram), which acts
 * only when the diagram belongs to a transactional editing domain.
 */
package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.DiagramStatusCodes;
import com.dalrono.diagram.commands.BuildDiagramCommand;
import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.edit.parts.WireEditPart;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.semantic.Terminal;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditDomain;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.OffscreenEditPartFactory;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;

public class BuildDiagramAction extends Action {
	
	public final static String ID = "buildDiagram";

	/**
	 * Only read in run(), to find the part the action applies to.
	 */
	private IWorkbenchPage page;
	
	public BuildDiagramAction(IWorkbenchPage page) {
		super();
		setText(Messages.BuildNodeActionMessage);
		this.page = page;
	}
	
	@Override
	public void run() {
		final DiagramEditPart dep;
		final Diagram diagram;
		
		// The active part counts when it is a diagram part itself or a multi-page editor whose
		// selected page is one; any other part makes the action do nothing.
		IWorkbenchPart wp = page.getActivePart();
		IDiagramWorkbenchPart diagramWorkbenchPart = null;
		if (wp instanceof IDiagramWorkbenchPart) {
			diagramWorkbenchPart = (IDiagramWorkbenchPart)wp;				
		}
		else if (wp instanceof MultiPageEditorPart) {
			Object selectedPage = ((MultiPageEditorPart)wp).getSelectedPage();
			if (selectedPage instanceof IDiagramWorkbenchPart) {
				diagramWorkbenchPart = (IDiagramWorkbenchPart)selectedPage;
			}
		}
		if (diagramWorkbenchPart != null) {
			dep = diagramWorkbenchPart.getDiagramEditPart();
			diagram = diagramWorkbenchPart.getDiagram();
		} else {
			return;
		}
		// The runnable is invoked directly on the calling thread with a NullProgressMonitor, so no
		// progress is shown; any exception is logged under COMMAND_FAILURE (4) instead of reaching
		// the caller.
		IRunnableWithProgress op = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				runBuild(dep, diagram);
			}
	    };
		try {
	        op.run(new NullProgressMonitor());
        } catch (Exception e) {
        	Log.error(DiagramPlugin.getInstance(), DiagramStatusCodes.COMMAND_FAILURE, "Build diagram action failed: "+e.getLocalizedMessage());
        }
	}
	
	/**
	 * Every exception on the way, including any raised while reaching the active page, is caught
	 * and logged under COMMAND_FAILURE rather than rethrown.
	 */
	public static void runBuild(final Diagram diagram) {
		try {
			final IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (part instanceof IDiagramWorkbenchPart) {
				// The command runs on the editor's own edit part and viewer, while the editing
				// domain is still taken from the diagram argument.
				runBuild(((IDiagramWorkbenchPart)part).getDiagramEditPart(), diagram);
			} else if (part instanceof MultiPageEditorPart) {
				Object selectedPage = ((MultiPageEditorPart)part).getSelectedPage();
				if (selectedPage instanceof IDiagramWorkbenchPart) {
					runBuild(((IDiagramWorkbenchPart)selectedPage).getDiagramEditPart(), diagram);
				} else {
					runNonUIBuild(diagram);
				}
			} else {
				runNonUIBuild(diagram);
			}
		} catch (Exception e) {
			Log.error(DiagramPlugin.getInstance(), DiagramStatusCodes.COMMAND_FAILURE, "Build diagram action failed: "+e.getLocalizedMessage());
		}
	}
	
	public static void runNonUIBuild(Diagram diagram) {
		// An offscreen edit part on a fresh Shell supplies the viewer and command stack that
		// runBuild needs when no diagram editor is active; the Shell is disposed after the build.
		Shell shell = new Shell();
		try {
			// The edit part is created, on the new Shell, for the Diagram that
			// diagram.getDiagram() returns.
			final DiagramEditPart diagramEditPart = OffscreenEditPartFactory.getInstance().createDiagramEditPart(diagram.getDiagram(), shell, null);
			runBuild(diagramEditPart, diagram);
		} finally {
			shell.dispose();
		}
	}
	
	public static void runBuild(DiagramEditPart diagramEditPart, Diagram diagram) {
		// Without a transactional editing domain nothing is built and the tooltips are left
		// unchanged.
		TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(diagram);
		if (ted != null) {
			BuildDiagramCommand cmd = new BuildDiagramCommand(ted, diagramEditPart);
			EditDomain editDomain = diagramEditPart.getViewer().getEditDomain();
			// ICommandProxy adapts the GMF command to GEF, so the build goes through the viewer's
			// command stack and joins its history.
			editDomain.getCommandStack().execute(new ICommandProxy(cmd));
			// Clearing every wire first means a wire that gets no message below keeps no stale
			// tooltip from an earlier build.
			removeTooltips(diagramEditPart);
			createTooltips(diagramEditPart);
		}
	}
	
	private static void removeTooltips(DiagramEditPart diagramEditPart) {
		// Only WireEditPart connections are touched; other connection kinds keep their tooltips.
		for (Object connPart : diagramEditPart.getConnections()) {
			if (connPart instanceof WireEditPart) {
				WireEditPart wep = (WireEditPart) connPart;
				wep.getFigure().setToolTip(null);
			}
		}
	}

	private static void createTooltips(DiagramEditPart diagramEditPart) {
		String message;
		for (Object connPart : diagramEditPart.getConnections()) {
			message = null;
			//give each wire a tooltip naming its node
			if (connPart instanceof WireEditPart) {
				WireEditPart wep = (WireEditPart) connPart;
				// The feature is looked up by the string "name" on the semantic element's EClass,
				// so any element with such an attribute works; a non-null name "W1" gives "Node
				// W1".
				EObject eObject = ViewUtil.resolveSemanticElement(wep.getNotationView());
				if (eObject != null) {
					EClass eClass = eObject.eClass();
					EStructuralFeature feature = eClass.getEStructuralFeature("name");
					if (feature != null) {
						Object nameObj = eObject.eGet(feature);
						if (nameObj != null) {
							message = "Node "+nameObj.toString();
						}
					}
				}
				// Assumes the source is a TerminalEditPart whose element is a Terminal, e.g. node ""
				// gives "Ground node" and "N3" gives "Node N3"; a cleared node gives no tooltip.
				if (message == null) {
					//wire has no name, so get the node of its source terminal
					TerminalEditPart source = (TerminalEditPart)wep.getSource();
					Terminal terminal = (Terminal)ViewUtil.resolveSemanticElement(source.getNotationView());
					String terminalNode = terminal.getNode();
					//if node is "" then it is 'ground node', otherwise it is 'node ' + the node name
					message = terminalNode == null ? null : terminalNode.length() > 0 ? "Node " + terminalNode : "Ground node";
				}
				if (message != null) {
					// A new Label is created for each wire on every build.
					wep.getFigure().setToolTip(new Label(message));
				}
			}
		}
	}
}
