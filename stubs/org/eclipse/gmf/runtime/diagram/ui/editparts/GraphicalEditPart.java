// Stand-in for GMF's GraphicalEditPart (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DecorationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.DiagramEventBroker;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart {

	private static final Map<FontData, Font> FONTS = new HashMap<>();

	private Runnable stopListening;

	public GraphicalEditPart(EObject view) {
		setModel(view);
	}

	@Override
	protected void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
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

	protected void handleNotificationEvent(Notification event) {
		Object f = event.getFeature();
		NotationPackage p = NotationPackage.eINSTANCE;
		if (f == p.getView_PersistedChildren() || f == p.getView_TransientChildren())
			refreshChildren();
		else if (f == p.getView_SourceEdges())
			refreshConnections(true);
		else if (f == p.getView_TargetEdges())
			refreshConnections(false);
		else if (f == p.getView_Element())
			handleMajorSemanticChange();
		else if (f == p.getView_Visible())
			refresh();
		else
			refreshVisuals();
	}

	protected void handleMajorSemanticChange() {
		refreshCanonical(this);
		refresh();
	}

	private static void refreshCanonical(EditPart part) {
		if (part.getEditPolicy(EditPolicyRoles.CANONICAL_ROLE) instanceof CanonicalEditPolicy)
			((CanonicalEditPolicy) part.getEditPolicy(EditPolicyRoles.CANONICAL_ROLE)).refresh();
		for (Object child : new ArrayList<Object>(part.getChildren()))
			refreshCanonical((EditPart) child);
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
		return hint(getRoot());
	}

	static PreferencesHint hint(RootEditPart root) {
		return root instanceof DiagramRootEditPart ? ((DiagramRootEditPart) root).getPreferencesHint()
				: PreferencesHint.USE_DEFAULTS;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		for (Object child : getChildren())
			if (child instanceof IGraphicalEditPart
					&& semanticHint.equals(((IGraphicalEditPart) child).getNotationView().getType()))
				return (IGraphicalEditPart) child;
		return null;
	}

	public EditPart getPrimaryChildEditPart() {
		return getChildren().isEmpty() ? null : (EditPart) getChildren().get(0);
	}

	protected Object getStructuralFeatureValue(EStructuralFeature feature) {
		return ViewUtil.getStructuralFeatureValue(getNotationView(), feature);
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class key) {
		if (View.class.isAssignableFrom(key) && key.isInstance(getModel()))
			return getModel();
		EObject element = resolveSemanticElement();
		return key.isInstance(element) ? element : super.getAdapter(key);
	}

	static List<Object> visible(List<?> views) {
		List<Object> result = new ArrayList<>();
		for (Object v : views)
			if (((View) v).isVisible())
				result.add(v);
		return result;
	}

	@Override
	protected List getModelChildren() {
		return visible(getNotationView().getChildren());
	}

	@Override
	protected List getModelSourceConnections() {
		return visible(getNotationView().getSourceEdges());
	}

	@Override
	protected List getModelTargetConnections() {
		return visible(getNotationView().getTargetEdges());
	}

	@Override
	protected EditPart createChild(Object model) {
		return EditPartService.getInstance().createGraphicEditPart((View) model);
	}

	@Override
	protected ConnectionEditPart createConnection(Object model) {
		return (ConnectionEditPart) EditPartService.getInstance().createGraphicEditPart((View) model);
	}

	@Override
	protected void refreshVisuals() {
		getFigure().setVisible(getNotationView().isVisible());
		refreshFont();
		NotationPackage p = NotationPackage.eINSTANCE;
		Color c = color(getNotationView(), p.getFontStyle_FontColor());
		if (c != null)
			setFontColor(c);
		if ((c = color(getNotationView(), p.getLineStyle_LineColor())) != null)
			setForegroundColor(c);
		if ((c = color(getNotationView(), p.getFillStyle_FillColor())) != null)
			setBackgroundColor(c);
	}

	/**
	 * Builds a fresh Color on every call with no cache or dispose, unlike GMF, which takes shared
	 * colors from its diagram color registry.
	 */
	static Color color(View view, EStructuralFeature feature) {
		Object value = ViewUtil.getStructuralFeatureValue(view, feature);
		int c = value == null ? 0 : (Integer) value;
		return value == null ? null : new Color(new RGB(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF));
	}

	protected void refreshFont() {
		NotationPackage p = NotationPackage.eINSTANCE;
		String name = (String) getStructuralFeatureValue(p.getFontStyle_FontName());
		if (name == null)
			return;
		int style = (Boolean.TRUE.equals(getStructuralFeatureValue(p.getFontStyle_Bold())) ? SWT.BOLD : 0)
				| (Boolean.TRUE.equals(getStructuralFeatureValue(p.getFontStyle_Italic())) ? SWT.ITALIC : 0);
		FontData data = new FontData(name, (Integer) getStructuralFeatureValue(p.getFontStyle_FontHeight()), style);
		getFigure().setFont(FONTS.computeIfAbsent(data, d -> new Font(Display.getDefault(), d)));
	}

	protected void setFontColor(Color color) {
	}

	protected void setForegroundColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	protected void setBackgroundColor(Color color) {
		getFigure().setBackgroundColor(color);
	}
}
