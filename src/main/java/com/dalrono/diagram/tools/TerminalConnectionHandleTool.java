/*
 * Creates wire connections from a connection handle, using a request built for the WIRE element
 * type. On button release, a zero drag delta erases the handle and reports the event as handled.
 * The superclass then never completes a creation, while any real drag goes to the inherited
 * handling.
 */
package com.dalrono.diagram.tools;

import com.dalrono.diagram.providers.DiagramElementTypes;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.diagram.ui.tools.ConnectionCreationTool;

/**
 * Creates wires from a connection handle; a click without dragging only erases the handle.
 */
public class TerminalConnectionHandleTool extends ConnectionCreationTool implements DragTracker {

	private ConnectionHandle connectionHandle;

	public TerminalConnectionHandleTool(ConnectionHandle connectionHandle) {
		this.connectionHandle = connectionHandle;
	}

	protected Request createTargetRequest() {
		return CreateViewRequestFactory.getCreateConnectionRequest(
				DiagramElementTypes.WIRE, getPreferencesHint());
	}

	protected boolean handleButtonUp(int button) {
		// The delta is measured from where the button went down, so even a one-pixel move takes
		// the creation path.
		if (getDragMoveDelta().equals(0, 0)) {
			getConnectionHandle().erase();
		} else {
			return super.handleButtonUp(button);
		}
		return true;
	}

	protected ConnectionHandle getConnectionHandle() {
		return connectionHandle;
	}
}
