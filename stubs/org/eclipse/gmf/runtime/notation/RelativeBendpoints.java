// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

import java.util.List;

public interface RelativeBendpoints extends Bendpoints {

	default void setPoints(List value) {
		eSet(NotationPackage.eINSTANCE.getRelativeBendpoints_Points(), value);
	}
}
