// Stand-in for GEF's GraphicalNodeEditPolicy: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editpolicies;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;

public abstract class GraphicalNodeEditPolicy extends GraphicalEditPolicy {
	private Polyline feedback;

	public Command getCommand(Request r) {
		if (REQ_CONNECTION_START.equals(r.getType()))
			return getConnectionCreateCommand((CreateConnectionRequest) r);
		// Reconnect requests give null here. GEF sends REQ_RECONNECT_SOURCE and
		// REQ_RECONNECT_TARGET to reconnect-command methods.
		return REQ_CONNECTION_END.equals(r.getType()) ? getConnectionCompleteCommand((CreateConnectionRequest) r) : null;
	}

	public EditPart getTargetEditPart(Request r) {
		return REQ_CONNECTION_START.equals(r.getType()) || REQ_CONNECTION_END.equals(r.getType()) ? getHost() : null;
	}

	protected abstract Command getConnectionCreateCommand(CreateConnectionRequest request);

	protected abstract Command getConnectionCompleteCommand(CreateConnectionRequest request);

	public void showSourceFeedback(Request r) {
		if (!REQ_CONNECTION_END.equals(r.getType()) || !(getHost() instanceof NodeEditPart))
			return;
		CreateConnectionRequest c = (CreateConnectionRequest) r;
		ConnectionAnchor a = ((NodeEditPart) getHost()).getSourceConnectionAnchor(c);
		if (a == null)
			return;
		if (feedback == null)
			addFeedback(feedback = new Polyline());
		PointList l = new PointList();
		Point s = a.getLocation(c.getLocation()).getCopy(), e = c.getLocation().getCopy();
		feedback.translateToRelative(s);
		feedback.translateToRelative(e);
		l.addPoint(s);
		l.addPoint(e);
		feedback.setPoints(l);
	}

	public void eraseSourceFeedback(Request r) {
		if (feedback != null)
			removeFeedback(feedback);
		feedback = null;
	}
}
