/*
 * Top-level diagram edit part. It puts DiagramContainerEditPolicy in the container role, removes
 * the popup bar, and answers snap-helper lookups through SnapToHelperUtil. Notifications go
 * straight to the superclass.
 */
package com.dalrono.diagram.edit.parts;

import com.dalrono.diagram.edit.policies.DiagramContainerEditPolicy;
import com.dalrono.diagram.util.SnapToHelperUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gmf.runtime.notation.View;

public class DiagramEditPart extends org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart {

	public DiagramEditPart(View diagram) {
		super(diagram);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new DiagramContainerEditPolicy());
		removeEditPolicy(org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles.POPUPBAR_ROLE);
    }

	@Override
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
	}

	@Override
	public Object getAdapter(Class adapter) {
		// Only SnapToHelper lookups are answered here; every other adapter type falls back to the
		// superclass.
		if (adapter == SnapToHelper.class) {
			return SnapToHelperUtil.getSnapHelper(this);
		}
		return super.getAdapter(adapter);
	}
}
