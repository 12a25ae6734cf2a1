// Stand-in for GMF's EditPolicyRoles (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public interface EditPolicyRoles {

	String SEMANTIC_ROLE = "SemanticPolicy";

	String CANONICAL_ROLE = "Canonical";

	String CREATION_ROLE = "CreationPolicy";

	String CONNECTION_HANDLES_ROLE = "ConnectionHandlesPolicy";

	String POPUPBAR_ROLE = "PopupBarEditPolicy";

	String SNAP_FEEDBACK_ROLE = "Snap Feedback";

	String DECORATION_ROLE = "DecorationPolicy";
}
