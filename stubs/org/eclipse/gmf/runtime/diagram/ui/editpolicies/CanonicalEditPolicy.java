// Stand-in for GMF's CanonicalEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.DiagramEventBroker;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest.ViewDescriptor;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public abstract class CanonicalEditPolicy extends AbstractEditPolicy {

	private final Consumer<Notification> listener = n -> {
		if (getFeaturesToSynchronize().contains(n.getFeature()))
			refresh();
	};

	private EObject semanticHost;

	@Override
	public void activate() {
		super.activate();
		semanticHost = host().resolveSemanticElement();
		if (semanticHost != null)
			DiagramEventBroker.addListener(semanticHost, listener);
		refreshOnActivate();
	}

	@Override
	public void deactivate() {
		if (semanticHost != null)
			DiagramEventBroker.removeListener(semanticHost, listener);
		super.deactivate();
	}

	protected void refreshOnActivate() {
		refresh();
	}

	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	protected Set<EStructuralFeature> getFeaturesToSynchronize() {
		return Collections.emptySet();
	}

	protected abstract List<EObject> getSemanticChildrenList();

	protected String getFactoryHint(IAdaptable elementAdapter) {
		return null;
	}

	protected boolean isOrphaned(Collection<EObject> semanticChildren, View view) {
		return !semanticChildren.contains(view.getElement());
	}

	/**
	 * Refreshes every time it is called, unlike GMF's policy, which first checks whether canonical
	 * synchronization is enabled for the host view and does nothing when it is off.
	 */
	public void refresh() {
		View hostView = host().getNotationView();
		List<EObject> missing = new ArrayList<>(getSemanticChildrenList());
		List<View> orphans = new ArrayList<>();
		for (Object child : hostView.getChildren())
			if (isOrphaned(missing, (View) child))
				orphans.add((View) child);
			else
				missing.remove(((View) child).getElement());
		if (orphans.isEmpty() && missing.isEmpty())
			return;
		CompositeCommand cc = new CompositeCommand("Synchronize Views");
		cc.add(new AbstractTransactionalCommand(host().getEditingDomain(), "Delete Views", null) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				orphans.forEach(ViewUtil::destroy);
				return CommandResult.newOKCommandResult();
			}
		});
		for (EObject element : missing) {
			IAdaptable adapter = new EObjectAdapter(element);
			cc.add(new CreateCommand(host().getEditingDomain(), new ViewDescriptor(adapter, Node.class,
					getFactoryHint(adapter), -1, false, host().getDiagramPreferencesHint()), hostView));
		}
		new ICommandProxy(cc).execute();
	}
}
