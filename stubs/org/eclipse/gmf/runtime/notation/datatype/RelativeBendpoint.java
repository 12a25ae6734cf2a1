// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation.datatype;

import java.util.Arrays;

/**
 * Unlike GMF's class, this stub has no getSourceX, getSourceY, getTargetX or getTargetY getters.
 */
public class RelativeBendpoint {

	private final int sourceX, sourceY, targetX, targetY;

	public RelativeBendpoint(int sourceX, int sourceY, int targetX, int targetY) {
		this.sourceX = sourceX;
		this.sourceY = sourceY;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	public RelativeBendpoint(String s) {
		this(Arrays.stream(s.replaceAll("[\\[\\] ]", "").split(",")).mapToInt(Integer::parseInt).toArray());
	}

	private RelativeBendpoint(int[] v) {
		this(v[0], v[1], v[2], v[3]);
	}

	public String convertToString() {
		return "[" + sourceX + ", " + sourceY + ", " + targetX + ", " + targetY + "]";
	}

}
