// Stand-in for GMF's ComponentEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Deletes the host's view and also deletes every semantic element held by the view, its edges and
 * its children, directly through EMF in one transactional command.
 */
public class ComponentEditPolicy extends org.eclipse.gef.editpolicies.ComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest request) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		View view = host.getNotationView();
		return new ICommandProxy(new AbstractTransactionalCommand(host.getEditingDomain(), "Delete", null) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				List<EObject> elements = new ArrayList<>();
				// The elements are gathered first, while the view is still linked to its edges and
				// children.
				collect(view, elements);
				ViewUtil.destroy(view);
				for (EObject e : elements)
					EcoreUtil.delete(e, true);
				return CommandResult.newOKCommandResult();
			}
		});
	}

	private static void collect(View view, List<EObject> elements) {
		if (view.isSetElement() && !elements.contains(view.getElement()))
			elements.add(view.getElement());
		for (Object edge : view.getSourceEdges())
			collect((View) edge, elements);
		for (Object edge : view.getTargetEdges())
			collect((View) edge, elements);
		for (Object child : view.getChildren())
			collect((View) child, elements);
	}
}
