package com.dalrono.diagram.edit.policies;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps an element's view holding one annotation compartment for the element. Terminal views are
 * made with the element and left alone.
 */
public class ElementCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * The element itself, shown by its annotation compartment.
	 */
	@Override
	protected List<EObject> getSemanticChildrenList() {
		EObject element = ViewUtil.resolveSemanticElement((View) getHost().getModel());
		return element == null ? Collections.<EObject>emptyList() : Collections.singletonList(element);
	}

	@Override
	protected String getFactoryHint(IAdaptable elementAdapter) {
		return "AnnotationCompartment";
	}

	/**
	 * Only annotation compartments can be orphaned.
	 */
	@Override
	protected boolean isOrphaned(Collection<EObject> semanticChildren, View view) {
		return "AnnotationCompartment".equals(view.getType()) && !semanticChildren.contains(view.getElement());
	}
}
