/*
 * Routes wire snapping to the delegate whose class is exactly SnapToTerminal, so creating or
 * moving a wire aligns it to terminal locations. Every other request goes to the superclass's
 * compound snapping. A wire request also goes there when no such delegate exists. Both overrides
 * share the same lookup through getTypeSnapHelper.
 */
package com.dalrono.diagram.snap;

import com.dalrono.diagram.edit.parts.WireEditPart;

import java.util.List;

import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;

public class DelegateSnapHelper extends CompoundSnapToHelperEx {
	
	public DelegateSnapHelper(SnapToHelper[] delegates) {
		super(delegates);
	}

	@Override
	public int snapPoint(Request request, int snapDirections,
			PrecisionPoint where, PrecisionPoint result) {
		
		
		// Any connection creation takes the terminal path, whatever its source or target. If the
		// lookup returns null, control falls through to the superclass call.
		if (request instanceof CreateConnectionRequest) {
			SnapToHelper helper = getTypeSnapHelper(SnapToTerminal.class);
			
			if (helper != null) {
				return helper.snapPoint(request, snapDirections, where, result);
			}
			
		} else if (request instanceof ChangeBoundsRequest) {
			ChangeBoundsRequest changeBoundsRequest = (ChangeBoundsRequest) request;
			List<? extends EditPart> eps = changeBoundsRequest.getEditParts();
			// Only the first moved part is checked, so a selection led by a wire snaps every part
			// to terminals. An empty list skips this path.
			if (eps.size() > 0 && eps.get(0) instanceof WireEditPart) {
				SnapToHelper helper = getTypeSnapHelper(SnapToTerminal.class);
				
				if (helper != null) {
					return helper.snapPoint(request, snapDirections, where, result);
				}
			}
		}
		
		return super.snapPoint(request, snapDirections, where, result);
	}
	
	@Override
	public int snapRectangle(Request request, int snapOrientation,
			PrecisionRectangle baseRect, PrecisionRectangle result) {
		if (request instanceof ChangeBoundsRequest) {
			ChangeBoundsRequest changeBoundsRequest = (ChangeBoundsRequest) request;
			List<? extends EditPart> eps = changeBoundsRequest.getEditParts();
			if (eps.size() > 0 && eps.get(0) instanceof WireEditPart) {
				SnapToHelper helper = getTypeSnapHelper(SnapToTerminal.class);
				
				if (helper != null) {
					return helper.snapRectangle(request, snapOrientation, baseRect, result);
				}
			}
		}
		
		return super.snapRectangle(request, snapOrientation, baseRect, result);
	}
	
	@SuppressWarnings("rawtypes")
	private SnapToHelper getTypeSnapHelper(Class clazz) {
		for (SnapToHelper helper : getDelegates()) {
			// The match is on the exact class, so a subclass of SnapToTerminal is not found and
			// the lookup returns null.
			if (helper.getClass().equals(clazz)) {
				return helper;
			}
		}
		return null;
	}
}
