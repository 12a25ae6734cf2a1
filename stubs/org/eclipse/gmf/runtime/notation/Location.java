// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public interface Location extends LayoutConstraint {

	default int getX() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getLocation_X());
	}

	default int getY() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getLocation_Y());
	}
}
