/*
 * Edit part for a wire connection. It draws a WireConnection routed by a single WireRouter kept
 * for the life of the edit part, and swaps in its own selection and bendpoint policies. Line color
 * and width changes in the notation model are applied straight to the figure, and the jump-link
 * settings of the view's routing style become flags on the WireConnection.
 */
package com.dalrono.diagram.edit.parts;

import com.dalrono.diagram.edit.figures.WireConnection;
import com.dalrono.diagram.edit.policies.ElementSelectionPolicy;
import com.dalrono.diagram.edit.policies.WireBendpointEditPolicy;
import com.dalrono.diagram.router.WireRouter;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Polyline;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.notation.JumpLinkStatus;
import org.eclipse.gmf.runtime.notation.JumpLinkType;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.swt.graphics.RGB;

public class WireEditPart extends ConnectionEditPart {

	private WireRouter wireRouter;

	public WireEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new ElementSelectionPolicy());
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,
				new WireBendpointEditPolicy());
		// This runs after the superclass defaults, so whatever they placed under the snap feedback
		// role is taken away.
		removeEditPolicy("Snap Feedback");
	}

	protected Connection createConnectionFigure() {
		if (getModel() == null) {
			// No figure is made for an edit part that has no model.
			return null;
		}
		return new WireConnection();
	}

	public boolean canAttachNote() {
		return false;
	}

	protected void installRouter() {
		// The router is created once and reused each time the router is reinstalled.
		if (wireRouter == null) {
			wireRouter = new WireRouter();
		}
		getConnectionFigure().setConnectionRouter(wireRouter);
		refreshRouterChange();
	}
	
	@Override
	protected void handleNotificationEvent(Notification notification) {
	
		Object feature = notification.getFeature();
		
		if (NotationPackage.eINSTANCE.getLineStyle_LineColor().equals(feature)) {
			RGB rgb = FigureUtilities.integerToRGB((Integer) notification.getNewValue());
			if (rgb != null) {
				// A line color change recolors the figure and still reaches the superclass
				// handling below, because it never matches the width test.
				setForegroundColor(new Color(rgb));
			}
		}

		if (NotationPackage.eINSTANCE.getLineStyle_LineWidth().equals(feature)) {
			Integer lineWidth = (Integer) notification.getNewValue(); 
			// Width changes are applied here and are the only notifications kept from the
			// superclass.
			setLineWidth(lineWidth);
		} else {
			super.handleNotificationEvent(notification);
		}
	}
	
	/** Sets the line width of the connection. Enforces that the connection is a polyline type first.
	 */
	protected void setLineWidth(int width) {
		super.setLineWidth(width);
		
		Polyline figure = (Polyline)getFigure();
		if (figure != null) {
			figure.setLineWidth(width);
		}
	}

	/**
	 * Overridden to refresh jump link styles.
	 */
	protected void refreshJumplinks() {
		Connection conn = getConnectionFigure();
		if (!(conn instanceof com.dalrono.diagram.edit.figures.WireConnection)) {
			return;
		}
		
		WireConnection poly = (WireConnection)conn;
		
		View model = (View)getModel();
		RoutingStyle style = (RoutingStyle) model.getStyle(NotationPackage.Literals.ROUTING_STYLE);
		
		JumpLinkStatus enumJumpLinkStatus = JumpLinkStatus.NONE_LITERAL;
		JumpLinkType enumJumpLinkType = JumpLinkType.SEMICIRCLE_LITERAL;
		boolean jumpReverse = false;
		// Without a routing style the defaults give NONE, so jumpStatus stays 0 and jump links are
		// switched off.
		if (style != null) {
			enumJumpLinkStatus = style.getJumpLinkStatus();
			enumJumpLinkType = style.getJumpLinkType();
			jumpReverse = style.isJumpLinksReverse();
		}
		int jumpStatus = 0;
		if (JumpLinkStatus.BELOW_LITERAL == enumJumpLinkStatus) {
			jumpStatus = 16384;
		} else if (JumpLinkStatus.ABOVE_LITERAL == enumJumpLinkStatus) {
			jumpStatus = 32768;
		} else if (JumpLinkStatus.ALL_LITERAL == enumJumpLinkStatus) {
			jumpStatus = 49152;
		}
		
		// The type becomes three flags. For example, TUNNEL gives curved false, angle-in true and
		// tunnel true, while SQUARE gives all three false.
		boolean bCurved = (enumJumpLinkType.equals(JumpLinkType.SEMICIRCLE_LITERAL));
		boolean bAngleIn = !(enumJumpLinkType.equals(JumpLinkType.SQUARE_LITERAL));
		boolean bTunnel = (enumJumpLinkType.equals(JumpLinkType.TUNNEL_LITERAL));
		
		boolean bOnBottom = jumpReverse;
		
		
		// Jump links are on for BELOW, ABOVE or ALL, and the same status value is passed on with
		// the style flags.
		poly.setJumpLinks(jumpStatus != 0);
		poly.setJumpLinksStyles(jumpStatus, bCurved, bAngleIn, bOnBottom, bTunnel);
	}
}
