/*
 * Bendpoint editing for wire connections, with the line mode fixed to orthogonal-free; all other
 * behaviour comes from the superclass.
 */
package com.dalrono.diagram.edit.policies;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ConnectionBendpointEditPolicy;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.LineMode;

public class WireBendpointEditPolicy extends ConnectionBendpointEditPolicy {

	public WireBendpointEditPolicy() {
		super(LineMode.ORTHOGONAL_FREE);
	}
}
