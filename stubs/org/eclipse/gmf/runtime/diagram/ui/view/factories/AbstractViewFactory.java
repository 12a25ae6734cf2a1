// Stand-in for GMF's AbstractViewFactory (diagram.ui view factories): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class AbstractViewFactory {

	private PreferencesHint preferencesHint;

	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		this.preferencesHint = preferencesHint;
		View view = newView();
		view.getStyles().addAll(createStyles(view));
		view.setType(semanticHint);
		EObject element = semanticAdapter == null ? null : semanticAdapter.getAdapter(EObject.class);
		if (element != null)
			view.setElement(element);
		if (containerView != null)
			ViewUtil.insertChildView(containerView, view, index, persisted);
		initializeFromPreferences(view);
		decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
		return view;
	}

	View newView() {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setLayoutConstraint(createLayoutConstraint());
		return node;
	}

	protected List createStyles(View view) {
		return new ArrayList();
	}

	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}

	// Does nothing in this stub, whereas GMF's version applies preference-store defaults, such as
	// the line colour, to the new view's styles.
	protected void initializeFromPreferences(View view) {
	}

	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
	}

	protected PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}

	protected ViewService getViewService() {
		return ViewService.getInstance();
	}
}
