// Stand-in for GMF's ConnectionBendpointEditPolicy (diagram.ui): GMF's runtime is not served (of
// GMF only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.LineMode;

public class ConnectionBendpointEditPolicy extends AbstractEditPolicy {

	private final LineMode lineMode;

	public ConnectionBendpointEditPolicy(LineMode lineMode) {
		this.lineMode = lineMode;
	}

}
