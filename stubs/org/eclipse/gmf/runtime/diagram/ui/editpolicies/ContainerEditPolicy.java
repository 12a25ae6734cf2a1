// Stand-in for GMF's ContainerEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.PasteViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class ContainerEditPolicy extends org.eclipse.gef.editpolicies.ContainerEditPolicy {

	@Override
	public Command getCommand(Request request) {
		return RequestConstants.REQ_PASTE.equals(request.getType()) ? getPasteCommand((PasteViewRequest) request)
				: super.getCommand(request);
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	/**
	 * Copies the views listed in the request with EcoreUtil.Copier, unlike GMF, which pastes from
	 * serialized clipboard data through its clipboard support.
	 */
	protected Command getPasteCommand(PasteViewRequest request) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		View container = host.getNotationView();
		EObject target = host.resolveSemanticElement();
		if (request.getViews().isEmpty() || target == null)
			return null;
		return new ICommandProxy(new AbstractTransactionalCommand(host.getEditingDomain(), "Paste", null) {

			@SuppressWarnings("unchecked")
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				List<View> nodes = new ArrayList<>(), edges = new ArrayList<>();
				for (View v : request.getViews())
					(v instanceof Edge ? edges : nodes).add(v);
				Set<EObject> inside = new HashSet<>(nodes);
				for (TreeIterator<EObject> i = EcoreUtil.getAllContents(nodes); i.hasNext();)
					inside.add(i.next());
				for (View v : nodes)
					if (v.getDiagram() != null)
						for (Object e : v.getDiagram().getEdges())
							if (!edges.contains(e) && inside.contains(((Edge) e).getSource())
									&& inside.contains(((Edge) e).getTarget()))
								edges.add((Edge) e);
				List<EObject> elements = new ArrayList<>();
				for (View v : nodes)
					if (v.isSetElement())
						elements.add(v.getElement());
				for (View v : edges)
					if (v.isSetElement() && !EcoreUtil.isAncestor(elements, v.getElement()))
						elements.add(v.getElement());
				EcoreUtil.Copier copier = new EcoreUtil.Copier();
				Collection<EObject> elementCopies = copier.copyAll(elements);
				Collection<View> nodeCopies = copier.copyAll(nodes), edgeCopies = copier.copyAll(edges);
				copier.copyReferences();
				for (EObject copy : elementCopies)
					add(target, copy);
				container.getPersistedChildren().addAll(nodeCopies);
				container.getDiagram().getPersistedEdges().addAll(edgeCopies);
				return CommandResult.newOKCommandResult(new ArrayList<>(nodeCopies));
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static void add(EObject container, EObject element) {
		for (EReference r : container.eClass().getEAllContainments())
			if (r.getEReferenceType().isInstance(element)) {
				if (r.isMany())
					((List<EObject>) container.eGet(r)).add(element);
				else
					container.eSet(r, element);
				return;
			}
	}
}
