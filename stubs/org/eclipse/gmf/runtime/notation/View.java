// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * GMF's View extends EModelElement, so it carries annotations; this stub extends only EObject and
 * has no setVisible, getVisibleChildren, createStyle or getNamedStyle.
 */
@SuppressWarnings("rawtypes")
public interface View extends EObject {

	default String getType() {
		return (String) eGet(NotationPackage.eINSTANCE.getView_Type());
	}

	default void setType(String value) {
		eSet(NotationPackage.eINSTANCE.getView_Type(), value);
	}

	default boolean isVisible() {
		return (Boolean) eGet(NotationPackage.eINSTANCE.getView_Visible());
	}

	default EObject getElement() {
		if (!isSetElement() && eContainer() instanceof View)
			return ((View) eContainer()).getElement();
		return (EObject) eGet(NotationPackage.eINSTANCE.getView_Element());
	}

	default void setElement(EObject value) {
		eSet(NotationPackage.eINSTANCE.getView_Element(), value);
	}

	default boolean isSetElement() {
		return eIsSet(NotationPackage.eINSTANCE.getView_Element());
	}

	default EList getPersistedChildren() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_PersistedChildren());
	}

	default EList getTransientChildren() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_TransientChildren());
	}

	@SuppressWarnings("unchecked")
	default EList getChildren() {
		EList all = new BasicEList(getPersistedChildren());
		all.addAll(getTransientChildren());
		return ECollections.unmodifiableEList(all);
	}

	default EList getStyles() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_Styles());
	}

	default EList getSourceEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_SourceEdges());
	}

	default EList getTargetEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_TargetEdges());
	}

	default Diagram getDiagram() {
		EObject o = this;
		while (o != null && !(o instanceof Diagram))
			o = o.eContainer();
		return (Diagram) o;
	}

	default Style getStyle(EClass eClass) {
		for (Object style : getStyles())
			if (eClass.isInstance(style))
				return (Style) style;
		return null;
	}
}
