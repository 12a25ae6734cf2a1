/*
 * Produces a text file from a diagram by running a generation script, whose path is read from the
 * common plug-in's preferences, and writes the result beside the diagram's resource. run(),
 * runGeneration(View, IProgressMonitor) and runNonUIGeneration each find or create a diagram edit
 * part. runGeneration(DiagramEditPart, View, IProgressMonitor) then hands generate to
 * DiagramValidationProvider.runWithConstraints. generate stops when the resource carries a marker
 * whose severity is not info; otherwise it derives the output path, reads any earlier output, and
 * has runEMFGeneration either merge into it or execute the script afresh before writing. Parse
 * problems go through logE to a console named after the script path.
 */
package com.dalrono.diagram.actions;

import com.dalrono.common.CommonPlugin;
import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.DiagramStatusCodes;
import com.dalrono.diagram.egl.DiagramEglTemplateFactoryModuleAdapter;
import com.dalrono.diagram.egl.DiagramTemplateFactory;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.providers.DiagramMarkerNavigationProvider;
import com.dalrono.diagram.providers.DiagramValidationProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.epsilon.common.parse.problem.ParseProblem;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.diagram.ui.OffscreenEditPartFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.ui.part.MultiPageEditorPart;

public class GenerateAction extends Action {
	
	public final static String ID = "generate";

	/**
	 * ANSI escape sequence for red text, placed before each line that logE prints.
	 */
	public static final String ANSI_RED = "\u001B[31m";

	/**
	 * Only used by run() to find the active part.
	 */
	private IWorkbenchPage page;
	
	public GenerateAction(IWorkbenchPage page) {
		super();
		setText(Messages.GenerateActionMessage);
		this.page = page;
	}
	
	@Override
	public void run() {
		final DiagramEditPart dep;
		final Diagram diagram;
		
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
		// The runnable is called directly on this thread, and its NullProgressMonitor is the one
		// passed on to runGeneration; exceptions are logged under COMMAND_FAILURE.
		IRunnableWithProgress op = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				runGeneration(dep, diagram, monitor);
			}
	    };
		try {
	        op.run(new NullProgressMonitor());
        } catch (Exception e) {
        	Log.error(DiagramPlugin.getInstance(), DiagramStatusCodes.COMMAND_FAILURE, "Generation action failed: "+e.getLocalizedMessage());
        }
	}
	
	/**
	 * Unlike the instance run(), this path catches nothing itself, so a failure while finding the
	 * active editor reaches the caller.
	 */
	public static void runGeneration(final View diagram, final IProgressMonitor monitor) {
		final IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (part instanceof IDiagramWorkbenchPart) {
			runGeneration(((IDiagramWorkbenchPart)part).getDiagramEditPart(), diagram, monitor);
		} else if (part instanceof MultiPageEditorPart) {
			Object selectedPage = ((MultiPageEditorPart)part).getSelectedPage();
			if (selectedPage instanceof IDiagramWorkbenchPart) {
				runGeneration(((IDiagramWorkbenchPart)selectedPage).getDiagramEditPart(), diagram, monitor);
			} else {
				runNonUIGeneration(diagram, monitor);
			}
		} else {
			runNonUIGeneration(diagram, monitor);
		}
	}
	
	public static void runNonUIGeneration(View diagram, IProgressMonitor monitor) {
		// A fresh Shell backs the offscreen edit part used when no diagram editor is active; it is
		// disposed once generation is done.
		Shell shell = new Shell();
		try {
			final DiagramEditPart diagramEditPart = OffscreenEditPartFactory.getInstance().createDiagramEditPart(diagram.getDiagram(), shell, null);
			runGeneration(diagramEditPart, diagram, monitor);
		} finally {
			shell.dispose();
		}
	}
	
	public static void runGeneration(final DiagramEditPart diagramEditPart, final View diagram, final IProgressMonitor monitor) {
		final DiagramEditPart fpart = diagramEditPart;
		final View fview = diagram;
		TransactionalEditingDomain txDomain = TransactionUtil.getEditingDomain(diagram);
		// Generation runs inside runWithConstraints with the diagram's editing domain rather than
		// being called directly.
		DiagramValidationProvider.runWithConstraints(txDomain, new Runnable() {
			@Override
			public void run() {
				generate(fpart, fview, monitor);
			}
		});
	}
	
	private static void generate(final DiagramEditPart diagramEditPart, final View diagram, IProgressMonitor monitor) {
		Resource target = diagram.eResource();
		// Markers whose SEVERITY attribute equals SEVERITY_INFO, or whose attribute read throws
		// CoreException, are skipped; the first other marker, such as a warning or error, ends
		// generation with nothing written.
		if (target != null) {
			List<IMarker> markers = DiagramMarkerNavigationProvider.findMarkers(target);
			for (IMarker marker : markers) {
				try {
					if (marker.getAttribute(IMarker.SEVERITY).equals(IMarker.SEVERITY_INFO)) {
						continue;
					}
				} catch (CoreException e) {
					continue;
				}
				return; //a marker of this severity stops generation
			}
		}
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
		// The extension gains a leading dot when it lacks one, so "cir" and ".cir" both become
		// ".cir".
		String generationExtension = store.getString("com.dalrono.preference.output_extension");
		if (generationExtension.length() > 0 && !generationExtension.startsWith(".")) {
			generationExtension = "." + generationExtension;
		}
		String pathString = target.getURI().toFileString();
		// Every ".sch" in the full path string is replaced, e.g. "/w/amp.sch" with ".cir" becomes
		// "/w/amp.cir".
		pathString = pathString.replace(".sch", generationExtension);
		Path path = Paths.get(pathString);
		//check if output being written exists and open it as a string
		String existing = null;
		try {
			// The file is read as UTF-8; a missing or unreadable file leaves existing null, which
			// makes runEMFGeneration execute rather than merge.
			existing = Files.readString(path);
		} catch (IOException e) {
			//swallow error, if file doesn't exist just leave existing null
		}
		// A failed generation (null) leaves the existing output as it is; any other result, an
		// empty string included, is written to path.
		String content;
		try {
			content = runEMFGeneration(diagram, existing, monitor);
			if (content != null) {
				// Files.writeString writes UTF-8, creating the file or replacing its contents.
				Files.writeString(path, content);
			}
        } catch (Exception e) {
        	Log.error(DiagramPlugin.getInstance(), DiagramStatusCodes.COMMAND_FAILURE, "Generation action failed: "+e.getLocalizedMessage());
        }
	}
	
	/**
	 * Returns null when the view is not a Diagram, the script fails to parse, or generation
	 * throws.
	 */
	private static String runEMFGeneration(View diagram, String existing, IProgressMonitor monitor) {
		// Any view that is not a Diagram yields null, so generate writes nothing.
		if (diagram instanceof Diagram) {
			IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
			String scriptPath = store.getString("com.dalrono.preference.generation_script");
			try {
				File scriptFile = Paths.get(scriptPath).toFile();
				// A new module and template factory are built on each call, bound to this diagram.
				DiagramEglTemplateFactoryModuleAdapter module = new DiagramEglTemplateFactoryModuleAdapter(new DiagramTemplateFactory((Diagram)diagram));
				boolean parsed = module.parse(scriptFile);
				if (parsed) {
					String content = "";
					// Non-empty earlier output is passed to merge, while null or empty output runs
					// execute instead. Either result is cast to String, and a non-String result
					// throws ClassCastException, which the catch below turns into a null return.
					if (existing != null && existing.length() > 0) {
						content = (String) module.merge(existing);
					}
					else {
						content = (String) module.execute();
					}
					return content;
				}
				else {
					// Each parse problem becomes one red line on the console named by the script
					// path, and null is returned so no file is touched.
					for (ParseProblem problem : module.getParseProblems()) {
						logE(scriptPath, problem.toString());
					}
				}
			} catch (Exception e) {
				Log.error(DiagramPlugin.getInstance(), DiagramStatusCodes.COMMAND_FAILURE, "Generation action failed: "+e.getLocalizedMessage());
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Opens a new stream on the console that DiagramPlugin.getConsole returns for consoleName,
	 * writes one line with the red prefix, then closes the stream; an IOException on close is only
	 * printed.
	 */
	public static void logE(String consoleName, String message) {
		MessageConsole myConsole = DiagramPlugin.getConsole(consoleName);
		MessageConsoleStream out = myConsole.newMessageStream();
		out.println(ANSI_RED + message);
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	} 
	
}
