// Stand-in for GEF's CompoundSnapToHelper: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.draw2d.geometry.PrecisionRectangle;

public class CompoundSnapToHelper extends SnapToHelper {
	private final SnapToHelper[] delegates;

	public CompoundSnapToHelper(SnapToHelper[] delegates) { this.delegates = delegates; }

	protected SnapToHelper[] getDelegates() { return delegates; }

	public int snapRectangle(Request request, int snap, PrecisionRectangle base, PrecisionRectangle result) {
		for (int i = 0; i < delegates.length && snap != NONE; i++)
			snap = delegates[i].snapRectangle(request, snap, base, result);
		return snap;
	}
}
