/*
 * Builds the delete command for an element's edit part as one transactional command. It collects
 * the edges on each child view of the element's view (its terminals), deletes each edge's semantic
 * element and then the edge, and finally deletes the element's view and its semantic element. The
 * edges are reached only through the terminal views, so they must go before those views do.
 */
package com.dalrono.diagram.edit.policies;

import com.dalrono.diagram.i10n.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Deletes an element from the circuit and the diagram, with the wires on its terminals.
 */
public class ElementComponentEditPolicy extends ComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest request) {
		// Captured by the command below, so the command acts on this view when it executes rather
		// than when it is created.
		View view = (View) getHost().getModel();
		return new ICommandProxy(new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(view),
				Messages.DeleteActionText, null) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				// Wires and their edges go first, while the terminal views still hold them.
				List<Edge> edges = new ArrayList<Edge>();
				for (Object terminal : view.getChildren()) {
					edges.addAll(((View) terminal).getSourceEdges());
					edges.addAll(((View) terminal).getTargetEdges());
				}
				for (Edge edge : edges) {
					// An edge between two terminals of the same element is collected twice, as a
					// source edge and as a target edge; once deleted it has no container, so the
					// second pass over it is skipped.
					if (edge.eContainer() != null) {
						EcoreUtil.delete(edge.getElement(), true);
						EcoreUtil.delete(edge, true);
					}
				}
				// The semantic element is taken from the view while the view still exists, so it
				// can be deleted afterwards.
				EObject element = view.getElement();
				EcoreUtil.delete(view, true);
				EcoreUtil.delete(element, true);
				return CommandResult.newOKCommandResult();
			}
		});
	}
}
