// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

@SuppressWarnings("rawtypes")
public interface Diagram extends View {

	default void setName(String value) {
		eSet(NotationPackage.eINSTANCE.getDiagram_Name(), value);
	}

	default MeasurementUnit getMeasurementUnit() {
		return (MeasurementUnit) eGet(NotationPackage.eINSTANCE.getDiagram_MeasurementUnit());
	}

	default void setMeasurementUnit(MeasurementUnit value) {
		eSet(NotationPackage.eINSTANCE.getDiagram_MeasurementUnit(), value);
	}

	default EList getPersistedEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getDiagram_PersistedEdges());
	}

	default EList getTransientEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getDiagram_TransientEdges());
	}

	@SuppressWarnings("unchecked")
	default EList getEdges() {
		EList all = new BasicEList(getPersistedEdges());
		all.addAll(getTransientEdges());
		return ECollections.unmodifiableEList(all);
	}
}
