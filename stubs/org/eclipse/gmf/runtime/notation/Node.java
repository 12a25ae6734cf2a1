// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public interface Node extends View {

	default LayoutConstraint getLayoutConstraint() {
		return (LayoutConstraint) eGet(NotationPackage.eINSTANCE.getNode_LayoutConstraint());
	}

	default void setLayoutConstraint(LayoutConstraint value) {
		eSet(NotationPackage.eINSTANCE.getNode_LayoutConstraint(), value);
	}
}
