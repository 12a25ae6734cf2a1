/*
 * Makes the orientation tool's request a reflection across the vertical line through the
 * selection's centre.
 */
package com.dalrono.diagram.tools;

import com.dalrono.diagram.requests.MirrorRequest;
import com.dalrono.diagram.requests.OrientationRequest;

import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * Mirrors the selection across the vertical line through its centre.
 */
public class MirrorTool extends OrientationTool {

	@Override
	protected OrientationRequest createOrientationRequest(PrecisionPoint origin) {
		// An infinite gradient means a vertical line, so the intercept carries its x; a centre at
		// (40, 25) mirrors across x = 40.
		MirrorRequest request = new MirrorRequest(Double.POSITIVE_INFINITY, origin.preciseX());
		request.setOrigin(origin);
		return request;
	}
}
