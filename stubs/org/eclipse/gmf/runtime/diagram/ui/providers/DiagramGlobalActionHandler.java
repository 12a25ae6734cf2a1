// Stand-in for GMF's diagram global action handler (diagram.ui): GMF's runtime is not served.
// Copy and paste on diagram parts; the clipboard holds the views copied last, in this program.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.PasteViewRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DiagramGlobalActionHandler implements IGlobalActionHandler {

	/**
	 * Copied views are kept by reference in one static list shared by every handler and lost when
	 * the program ends, whereas GMF's handler puts copied views on the clipboard.
	 */
	private static List<View> clipboard = Collections.emptyList();

	@Override
	public boolean canHandle(IGlobalActionHandlerContext context) {
		if (!(context.getActivePart() instanceof IDiagramWorkbenchPart))
			return false;
		if ("copy".equals(context.getActionId()))
			return !getSelectedViews(context).isEmpty();
		// Only copy and paste are handled here; GMF's handler also takes actions such as delete,
		// cut and print.
		return "paste".equals(context.getActionId()) && !clipboard.isEmpty();
	}

	@Override
	public Command getCommand(IGlobalActionHandlerContext context) {
		if ("copy".equals(context.getActionId())) {
			final List<View> views = getSelectedViews(context);
			return new Command("Copy") {
				public void execute() {
					clipboard = views;
				}

				public boolean canUndo() {
					return false;
				}
			};
		}
		return ((IDiagramWorkbenchPart) context.getActivePart()).getDiagramEditPart().getCommand(createPasteViewRequest());
	}

	protected PasteViewRequest createPasteViewRequest() {
		return new PasteViewRequest(clipboard);
	}

	private static List<View> getSelectedViews(IGlobalActionHandlerContext context) {
		List<View> views = new ArrayList<>();
		ISelection selection = context.getSelection();
		if (selection instanceof IStructuredSelection)
			for (Object o : ((IStructuredSelection) selection).toList())
				if (o instanceof EditPart && ((EditPart) o).getModel() instanceof View
						&& !(((EditPart) o).getModel() instanceof Diagram))
					views.add((View) ((EditPart) o).getModel());
		return views;
	}
}
