// Stand-in for GEF's EditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.gef.commands.Command;

/**
 * The role keys this stub keeps have the same strings as GEF's, but roles GEF defines, such as
 * DIRECT_EDIT_ROLE and CONNECTION_ROLE, are missing.
 */
public interface EditPolicy {
	String COMPONENT_ROLE = "ComponentEditPolicy", CONNECTION_BENDPOINTS_ROLE = "Connection Bendpoint Policy",
			CONNECTION_ENDPOINTS_ROLE = "Connection Endpoint Policy", CONTAINER_ROLE = "ContainerEditPolicy",
			GRAPHICAL_NODE_ROLE = "GraphicalNodeEditPolicy",
			LAYOUT_ROLE = "LayoutEditPolicy", PRIMARY_DRAG_ROLE = "PrimaryDrag Policy",
			SELECTION_FEEDBACK_ROLE = "Selection Feedback";

	void activate();

	void deactivate();

	EditPart getHost();

	void setHost(EditPart host);

	Command getCommand(Request request);

	EditPart getTargetEditPart(Request request);

	void showSourceFeedback(Request request);

	void eraseSourceFeedback(Request request);

	void showTargetFeedback(Request request);

	void eraseTargetFeedback(Request request);

	boolean understandsRequest(Request request);
}
