/*
 * Supplies the connection handle for a terminal edit part: one handle whose tooltip is the name of
 * the terminal's semantic element, or no handle when that name can't be resolved. The handle's
 * locator ignores the reference point and pins the handle to the top-left corner of the host
 * figure's bounds.
 */
package com.dalrono.diagram.edit.policies;

import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.handles.TerminalConnectionHandle;
import com.dalrono.semantic.Terminal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ConnectionHandleEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandleLocator;
import org.eclipse.gmf.runtime.notation.View;

public class TerminalConnectionHandleEditPolicy extends ConnectionHandleEditPolicy {

	protected List getHandleFigures() {
		List list = new ArrayList();
		TerminalEditPart terminalEP = (TerminalEditPart) getHost();
		String tooltip = buildTooltip();
		// A null tooltip, from a missing model or an unresolved semantic element, leaves the list
		// empty, so no handle is shown.
		if (tooltip != null) {
			list.add(new TerminalConnectionHandle(terminalEP, tooltip));
		}
		return list;
	}

	protected String buildTooltip() {
		Object model = getHost().getModel();
		if (model != null) {
			// Expects the host model to be a View whose semantic element is a Terminal.
			Terminal node = (Terminal) ViewUtil.resolveSemanticElement((View) model);
			return node != null ? node.getName() : null;

		}
		return null;
	}

	protected ConnectionHandleLocator getConnectionHandleLocator(Point referencePoint) {
		return new ConnectionHandleLocator(getHostFigure(), referencePoint) {

			public void relocate(IFigure target) {
				// The copy keeps the reference figure's own bounds unchanged.
				Rectangle bounds = getReference().getBounds().getCopy();
				Point loc = bounds.getLocation();
				target.setLocation(loc);
			}

		};
	}
}
