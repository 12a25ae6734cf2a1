/*
 * Border-item edit part that shows an element's annotations inside a CompartmentFigure. Annotation
 * children are not added as separate figures. Instead each child is given a label figure taken
 * from the compartment figure, keyed by the annotation's feature name and filled with its default
 * value. A canonical policy keeps the children in step with the model, while the layout policy
 * offers no move or create commands and the part itself is not selectable.
 */
package com.dalrono.diagram.edit.parts;

import com.dalrono.diagram.edit.figures.CompartmentFigure;
import com.dalrono.diagram.edit.policies.AnnotationCompartmentCanonicalEditPolicy;
import com.dalrono.notation.Annotation;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

public class AnnotationCompartmentEditPart extends AbstractBorderItemEditPart {

	public AnnotationCompartmentEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new AnnotationCompartmentCanonicalEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
		// Connection handles and the popup bar are removed after the defaults are installed, so
		// the compartment offers neither.
		removeEditPolicy(EditPolicyRoles.CONNECTION_HANDLES_ROLE);
		removeEditPolicy(org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles.POPUPBAR_ROLE);
	}

	protected LayoutEditPolicy createLayoutEditPolicy() {
		org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy lep = new org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy() {

			protected EditPolicy createChildEditPolicy(EditPart child) {
				// A child keeps its own primary drag policy if it has one; otherwise it gets a
				// non-resizable one.
				EditPolicy result = child.getEditPolicy(org.eclipse.gef.EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicyEx();
				}
				return result;
			}

			// Null for move and create means no command is produced, so children can't be moved
			// within, or created into, the compartment.
			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (this.addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, index);
	}

	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof AnnotationEditPart) {

			AnnotationEditPart childLabelEditPart = (AnnotationEditPart) childEditPart;
			View childView = (View) childLabelEditPart.getModel();
			// Each annotation label's view must resolve to an Annotation whose feature is set, or
			// the cast or getName call fails.
			Annotation annotation = (Annotation) ViewUtil.resolveSemanticElement(childView);
			String featureName = annotation.getFeature().getName();

			String value = annotation.getDefaultValue();
						
			// The key joins the feature name and the current time in milliseconds, e.g. feature
			// "value" at time 1234 gives "value_1234".
			String viewType =featureName + "_" + System.currentTimeMillis();
			
			// Returning true makes addChildVisual skip the default insertion of the child's
			// figure.
			childLabelEditPart.setLabelFigure(getCompartmentFigure().getLabelFigure(viewType, value));
			return true;
		}

		return false;
	}

	private CompartmentFigure getCompartmentFigure() {
		return (CompartmentFigure) this.getFigure();
	}

	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		if (this.removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	protected boolean removeFixedChild(EditPart childEditPart) {
		// Only a nested AnnotationCompartmentEditPart is treated as fixed here; annotation
		// children fall through to the default removal.
		if (childEditPart instanceof AnnotationCompartmentEditPart) {
			return true;
		}
		return false;
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		this.refreshBounds();
	}

	protected NodeFigure createNodeFigure() {
		return new CompartmentFigure();
	}

	public boolean isSelectable() {
		return false;
	}

	public View getPrimaryView() {
		return (View) getModel();
	}
}
