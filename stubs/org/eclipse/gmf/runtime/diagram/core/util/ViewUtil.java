// Stand-in for GMF's ViewUtil (diagram.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.core.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class ViewUtil {

	private ViewUtil() {
	}

	private static EObject holder(View view, EClass featureClass) {
		if (featureClass.isInstance(view))
			return view;
		if (view instanceof Node && featureClass.isInstance(((Node) view).getLayoutConstraint()))
			return ((Node) view).getLayoutConstraint();
		return view.getStyle(featureClass);
	}

	public static EObject resolveSemanticElement(View view) {
		EObject element = view.getElement();
		return element != null && element.eIsProxy() ? EcoreUtil.resolve(element, view) : element;
	}

	public static Object getStructuralFeatureValue(View view, EStructuralFeature feature) {
		return getPropertyValue(view, feature, feature.getEContainingClass());
	}

	public static Object getPropertyValue(View view, EStructuralFeature feature, EClass featureClass) {
		EObject holder = holder(view, featureClass);
		return holder == null ? null : holder.eGet(feature);
	}

	public static void setStructuralFeatureValue(View view, EStructuralFeature feature, Object value) {
		EObject holder = holder(view, feature.getEContainingClass());
		if (holder != null)
			holder.eSet(feature, value);
	}

	public static boolean isFeatureSupported(View view, EStructuralFeature feature) {
		return holder(view, feature.getEContainingClass()) != null;
	}

	public static String getIdStr(View view) {
		Resource resource = view.eResource();
		return resource == null ? null : resource.getURIFragment(view);
	}

	public static void insertChildView(View containerView, View childView, int index, boolean persisted) {
		List list;
		if (childView instanceof Edge)
			list = persisted ? containerView.getDiagram().getPersistedEdges() : containerView.getDiagram().getTransientEdges();
		else
			list = persisted ? containerView.getPersistedChildren() : containerView.getTransientChildren();
		if (index < 0 || index > list.size())
			list.add(childView);
		else
			list.add(index, childView);
	}

	public static void destroy(View view) {
		for (Object edge : new ArrayList(view.getSourceEdges()))
			destroy((View) edge);
		for (Object edge : new ArrayList(view.getTargetEdges()))
			destroy((View) edge);
		for (Object child : view.getChildren())
			destroy((View) child);
		if (view instanceof Edge) {
			((Edge) view).setSource(null);
			((Edge) view).setTarget(null);
		}
		EcoreUtil.remove(view);
	}
}
