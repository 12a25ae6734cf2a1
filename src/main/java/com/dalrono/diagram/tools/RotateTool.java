package com.dalrono.diagram.tools;

import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.requests.OrientationRequest;
import com.dalrono.diagram.requests.RotateRequest;

import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 * Rotates the selection about its centre by an angle asked of the user, in degrees.
 */
public class RotateTool extends OrientationTool {

	/**
	 * Asks the angle; a cancelled dialog gives null.
	 */
	@Override
	protected OrientationRequest createOrientationRequest(PrecisionPoint origin) {
		InputDialog dialog = new InputDialog(getCurrentViewer().getControl().getShell(),
				Messages.ElementActionRotationTitle, Messages.RotationDialogMessage, "90", text -> {
					try {
						return Double.isFinite(Double.parseDouble(text)) ? null : Messages.ValidationInvalidAngle;
					} catch (NumberFormatException e) {
						return Messages.ValidationInvalidAngle;
					}
				});
		if (dialog.open() != Window.OK) {
			return null;
		}
		RotateRequest request = new RotateRequest(Math.toRadians(Double.parseDouble(dialog.getValue())));
		request.setOrigin(origin);
		return request;
	}
}
