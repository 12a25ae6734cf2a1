// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public interface LineStyle extends Style {

	default int getLineColor() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getLineStyle_LineColor());
	}

	default void setLineColor(int value) {
		eSet(NotationPackage.eINSTANCE.getLineStyle_LineColor(), value);
	}

	default int getLineWidth() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getLineStyle_LineWidth());
	}

	default void setLineWidth(int value) {
		eSet(NotationPackage.eINSTANCE.getLineStyle_LineWidth(), value);
	}
}
