// Stand-in for GMF's ViewService (diagram.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.core.services;

import java.util.List;
import java.util.function.Function;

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

	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		return first(p -> p.createDiagram(semanticAdapter, diagramKind, preferencesHint));
	}

	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		return first(p -> p.createNode(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint));
	}

	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		return first(p -> p.createEdge(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint));
	}

	/**
	 * Providers come in extension-registry order with no priority ranking or provides() check, and
	 * the first non-null view wins; GMF's ViewService ranks providers by priority and asks only
	 * those that accept the operation.
	 */
	private <T> T first(Function<AbstractViewProvider, T> create) {
		for (AbstractViewProvider p : providers()) {
			T view = create.apply(p);
			if (view != null)
				return view;
		}
		return null;
	}
}
