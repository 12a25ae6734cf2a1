// Stand-in for GEF's AbstractEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.*;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditPolicy implements EditPolicy, RequestConstants {
	private EditPart host;

	public void activate() {
	}

	public void deactivate() {
	}

	public EditPart getHost() { return host; }

	public void setHost(EditPart host) { this.host = host; }

	public Command getCommand(Request request) { return null; }

	public EditPart getTargetEditPart(Request request) { return null; }

	public void showSourceFeedback(Request request) {
	}

	public void eraseSourceFeedback(Request request) {
	}

	public void showTargetFeedback(Request request) {
	}

	public void eraseTargetFeedback(Request request) {
	}

	public boolean understandsRequest(Request request) { return false; }
}
