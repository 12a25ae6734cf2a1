package com.dalrono.diagram.snap;

import org.eclipse.gef.CompoundSnapToHelper;
import org.eclipse.gef.SnapToHelper;

/**
 * Snaps through several helpers in turn: each one snaps the directions the ones before it left.
 */
public class CompoundSnapToHelperEx extends CompoundSnapToHelper {

	/**
	 * Creates a helper that asks the delegates in the given order.
	 */
	public CompoundSnapToHelperEx(SnapToHelper[] delegates) {
		super(delegates);
	}
}
