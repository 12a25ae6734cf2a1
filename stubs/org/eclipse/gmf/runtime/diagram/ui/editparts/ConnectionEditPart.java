// Stand-in for GMF's ConnectionEditPart (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DecorationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.DiagramEventBroker;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

public abstract class ConnectionEditPart extends AbstractConnectionEditPart implements IGraphicalEditPart {

	private Runnable stopListening;

	public ConnectionEditPart(View view) {
		setModel(view);
	}

	@Override
	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	protected abstract Connection createConnectionFigure();

	@Override
	protected void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicyRoles.DECORATION_ROLE, new DecorationEditPolicy());
	}

	@Override
	public void activate() {
		if (isActive())
			return;
		stopListening = DiagramEventBroker.listen(getNotationView(), resolveSemanticElement(), this::handleNotificationEvent);
		super.activate();
	}

	@Override
	public void deactivate() {
		if (!isActive())
			return;
		stopListening.run();
		super.deactivate();
	}

	protected void handleNotificationEvent(Notification notification) {
		refreshVisuals();
	}

	@Override
	protected void refreshVisuals() {
		getFigure().setVisible(getNotationView().isVisible());
		Color c = GraphicalEditPart.color(getNotationView(), NotationPackage.eINSTANCE.getLineStyle_LineColor());
		if (c != null)
			setForegroundColor(c);
		Object width = ViewUtil.getStructuralFeatureValue(getNotationView(),
				NotationPackage.eINSTANCE.getLineStyle_LineWidth());
		if (width != null)
			setLineWidth(Math.max(1, (Integer) width));
		installRouter();
		refreshJumplinks();
	}

	protected void setForegroundColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	protected void setLineWidth(int width) {
		if (getFigure() instanceof Shape)
			((Shape) getFigure()).setLineWidth(width);
	}

	/**
	 * Always takes the connection layer's one router, whatever routing style the view holds,
	 * unlike GMF, which picks a rectilinear, tree or oblique router from that style.
	 */
	protected void installRouter() {
		getConnectionFigure().setConnectionRouter(
				((ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER)).getConnectionRouter());
		refreshRouterChange();
	}

	protected void refreshRouterChange() {
		getConnectionFigure().revalidate();
	}

	/**
	 * Empty in this stub, so jump links are never drawn, unlike GMF, which applies the view's
	 * jump-link settings to the connection figure.
	 */
	protected void refreshJumplinks() {
	}

	@Override
	public View getNotationView() {
		return (View) getModel();
	}

	@Override
	public EObject resolveSemanticElement() {
		return ViewUtil.resolveSemanticElement(getNotationView());
	}

	@Override
	public TransactionalEditingDomain getEditingDomain() {
		return TransactionUtil.getEditingDomain(getNotationView());
	}

	@Override
	public PreferencesHint getDiagramPreferencesHint() {
		return GraphicalEditPart.hint(getRoot());
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class key) {
		if (View.class.isAssignableFrom(key) && key.isInstance(getModel()))
			return getModel();
		EObject element = resolveSemanticElement();
		return key.isInstance(element) ? element : super.getAdapter(key);
	}
}
