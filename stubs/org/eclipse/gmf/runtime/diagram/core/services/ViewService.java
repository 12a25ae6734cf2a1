// Stand-in for GMF's ViewService (diagram.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.core.services;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

import host.Extensions;

public class ViewService {

	private static final ViewService INSTANCE = new ViewService();

	private List<AbstractViewProvider> providers;

	public static ViewService getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private synchronized List<AbstractViewProvider> providers() {
		if (providers == null)
			providers = (List) Extensions.createAll("org.eclipse.gmf.runtime.diagram.core.viewProviders", "viewProvider", "class");
		return providers;
	}

	public static Diagram createDiagram(EObject context, String kind, PreferencesHint preferencesHint) {
		return getInstance().createDiagram(context == null ? null : new EObjectAdapter(context), kind, preferencesHint);
	}

	public static Diagram createDiagram(String kind, PreferencesHint preferencesHint) {
		return createDiagram((EObject) null, kind, preferencesHint);
	}

	public static Node createNode(View container, EObject element, String type, PreferencesHint preferencesHint) {
		return getInstance().createNode(new EObjectAdapter(element), container, type, -1, true, preferencesHint);
	}

	public static Edge createEdge(View source, View target, EObject element, String type, PreferencesHint preferencesHint) {
		Edge edge = getInstance().createEdge(element == null ? null : new EObjectAdapter(element), source.getDiagram(), type, -1,
				true, preferencesHint);
		if (edge != null) {
			edge.setSource(source);
			edge.setTarget(target);
		}
		return edge;
	}

	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		for (AbstractViewProvider p : providers()) {
			Diagram d = p.createDiagram(semanticAdapter, diagramKind, preferencesHint);
			if (d != null)
				return d;
		}
		return null;
	}

	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		for (AbstractViewProvider p : providers()) {
			Node n = p.createNode(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
			if (n != null)
				return n;
		}
		return null;
	}

	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		for (AbstractViewProvider p : providers()) {
			Edge e = p.createEdge(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
			if (e != null)
				return e;
		}
		return null;
	}
}
