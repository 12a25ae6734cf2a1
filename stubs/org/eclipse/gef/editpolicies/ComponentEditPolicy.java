// Stand-in for GEF's ComponentEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public abstract class ComponentEditPolicy extends AbstractEditPolicy {
	public Command getCommand(Request r) { return REQ_DELETE.equals(r.getType()) ? getDeleteCommand((GroupRequest) r) : null; }

	public boolean understandsRequest(Request r) { return REQ_DELETE.equals(r.getType()); }

	protected Command getDeleteCommand(GroupRequest request) { return createDeleteCommand(request); }

	protected Command createDeleteCommand(GroupRequest request) { return null; }
}
