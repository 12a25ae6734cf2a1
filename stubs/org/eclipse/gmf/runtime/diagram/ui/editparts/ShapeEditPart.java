// Stand-in for GMF's ShapeEditPart (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Places the shape from its view's location and size, reading a missing x or y as 0 and a missing
 * width or height as -1, and gives it a delete policy and a non-resizable drag policy.
 */
public abstract class ShapeEditPart extends GraphicalEditPart {

	public ShapeEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, getPrimaryDragEditPolicy());
	}

	public EditPolicy getPrimaryDragEditPolicy() {
		return new NonResizableEditPolicyEx();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshBounds();
	}

	protected void refreshBounds() {
		NotationPackage p = NotationPackage.eINSTANCE;
		((org.eclipse.gef.GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
				new Rectangle(value(p.getLocation_X(), 0), value(p.getLocation_Y(), 0), value(p.getSize_Width(), -1),
						value(p.getSize_Height(), -1)));
	}

	private int value(org.eclipse.emf.ecore.EStructuralFeature feature, int absent) {
		Object v = getStructuralFeatureValue(feature);
		return v == null ? absent : (Integer) v;
	}

	protected void refreshLineWidth() {
		Object width = getStructuralFeatureValue(NotationPackage.eINSTANCE.getLineStyle_LineWidth());
		if (width != null)
			setLineWidth(Math.max(1, (Integer) width));
	}

	protected void setLineWidth(int width) {
		if (getFigure() instanceof Shape)
			((Shape) getFigure()).setLineWidth(width);
	}
}
