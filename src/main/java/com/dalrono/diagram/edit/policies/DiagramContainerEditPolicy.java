/*
 * Chains a move onto GMF's paste command. getPasteCommand records the container's children when
 * the command is built. The chained transactional step runs after the paste and treats every Node
 * child not in that record as pasted. It takes the smallest x and y among them and shifts each
 * node by the gap between that corner and the target point in content-pane coordinates.
 */
package com.dalrono.diagram.edit.policies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.PasteViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Container policy of the diagram: pasted views land at the last click.
 */
public class DiagramContainerEditPolicy extends ContainerEditPolicy {

	/**
	 * After the paste, the new nodes move together so that their top-left corner is the point
	 * under "location" in the request's extended data, in absolute coordinates. Without that
	 * point the paste is left as it is.
	 */
	@Override
	protected Command getPasteCommand(PasteViewRequest request) {
		Command paste = super.getPasteCommand(request);
		Point location = (Point) request.getExtendedData().get("location");
		if (paste == null || location == null) {
			return paste;
		}
		// Copied because translateToRelative changes the point it is given, and the request's
		// point must stay absolute.
		Point target = location.getCopy();
		((GraphicalEditPart) getHost()).getContentPane().translateToRelative(target);
		View container = (View) getHost().getModel();
		// Taken while building the command, before the paste runs; any child missing from it
		// afterwards counts as pasted.
		List<Object> before = new ArrayList<Object>(container.getChildren());
		// The chained command runs the paste and then the move, and undoes them in the reverse
		// order.
		return paste.chain(new ICommandProxy(new AbstractTransactionalCommand(
				TransactionUtil.getEditingDomain(container), paste.getLabel(), null) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				List<Node> pasted = new ArrayList<Node>();
				// Start at the maximum so the first pasted node sets each minimum; with no pasted
				// node nothing moves.
				int x = Integer.MAX_VALUE, y = Integer.MAX_VALUE;
				for (Object child : container.getChildren()) {
					// Views that are not Nodes, such as edges, are neither counted nor moved.
					if (!before.contains(child) && child instanceof Node) {
						pasted.add((Node) child);
						x = Math.min(x, getLocation((Node) child, NotationPackage.eINSTANCE.getLocation_X()));
						y = Math.min(y, getLocation((Node) child, NotationPackage.eINSTANCE.getLocation_Y()));
					}
				}
				// E.g. nodes at (100,40) and (160,90) with target (20,30): the corner (100,40)
				// shifts by (-80,-10), giving (20,30) and (80,80).
				for (Node node : pasted) {
					ViewUtil.setStructuralFeatureValue(node, NotationPackage.eINSTANCE.getLocation_X(),
							getLocation(node, NotationPackage.eINSTANCE.getLocation_X()) + target.x - x);
					ViewUtil.setStructuralFeatureValue(node, NotationPackage.eINSTANCE.getLocation_Y(),
							getLocation(node, NotationPackage.eINSTANCE.getLocation_Y()) + target.y - y);
				}
				return CommandResult.newOKCommandResult();
			}
		}));
	}

	private static int getLocation(Node node, EStructuralFeature feature) {
		return (Integer) ViewUtil.getStructuralFeatureValue(node, feature);
	}
}
