// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public interface Edge extends View {

	default View getSource() {
		return (View) eGet(NotationPackage.eINSTANCE.getEdge_Source());
	}

	default void setSource(View value) {
		eSet(NotationPackage.eINSTANCE.getEdge_Source(), value);
	}

	default View getTarget() {
		return (View) eGet(NotationPackage.eINSTANCE.getEdge_Target());
	}

	default void setTarget(View value) {
		eSet(NotationPackage.eINSTANCE.getEdge_Target(), value);
	}

	default void setBendpoints(Bendpoints value) {
		eSet(NotationPackage.eINSTANCE.getEdge_Bendpoints(), value);
	}
}
