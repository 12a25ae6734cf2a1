// Stand-in for GEF's ContainerEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public abstract class ContainerEditPolicy extends GraphicalEditPolicy {
	public Command getCommand(Request r) { return REQ_CREATE.equals(r.getType()) ? getCreateCommand((CreateRequest) r) : null; }

	protected abstract Command getCreateCommand(CreateRequest request);
}
