// Stand-in for GMF's AbstractViewProvider (diagram.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractViewFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates views by instantiating the factory class a subclass names, giving null when it names
 * none; this stub has no provides method, whereas GMF's AbstractViewProvider answers provides by
 * whether such a view class is found.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractViewProvider {

	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		return null;
	}

	protected EClass getSemanticEClass(IAdaptable semanticAdapter) {
		EObject element = semanticAdapter == null ? null : semanticAdapter.getAdapter(EObject.class);
		IElementType type = element != null || semanticAdapter == null ? null : semanticAdapter.getAdapter(IElementType.class);
		return element != null ? element.eClass() : type == null ? null : type.getEClass();
	}

	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		return (Node) create(getNodeViewClass(semanticAdapter, containerView, semanticHint), semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
	}

	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		return (Edge) create(getEdgeViewClass(semanticAdapter, containerView, semanticHint), semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
	}

	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		Class c = getDiagramViewClass(semanticAdapter, diagramKind);
		return c == null ? null : ((DiagramViewFactory) newInstance(c)).createDiagram(semanticAdapter, diagramKind, preferencesHint);
	}

	private static View create(Class c, IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		return c == null ? null
				: ((AbstractViewFactory) newInstance(c)).createView(semanticAdapter, containerView, semanticHint, index, persisted,
						preferencesHint);
	}

	private static Object newInstance(Class c) {
		try {
			return c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
