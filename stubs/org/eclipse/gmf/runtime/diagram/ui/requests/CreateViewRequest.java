// Stand-in for GMF's CreateViewRequest (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

public class CreateViewRequest extends CreateRequest {

	public static class ViewDescriptor implements IAdaptable {

		private final IAdaptable elementAdapter;

		/**
		 * The view kind is stored but nothing here returns it, unlike GMF's ViewDescriptor, which
		 * gives it through getViewKind.
		 */
		private final Class<?> viewKind;

		private final String semanticHint;

		private final int index;

		private final boolean persisted;

		private final PreferencesHint preferencesHint;

		private View view;

		public ViewDescriptor(IAdaptable elementAdapter, Class<?> viewKind, String semanticHint,
				PreferencesHint preferencesHint) {
			this(elementAdapter, viewKind, semanticHint, -1, true, preferencesHint);
		}

		public ViewDescriptor(IAdaptable elementAdapter, Class<?> viewKind, String semanticHint, int index,
				boolean persisted, PreferencesHint preferencesHint) {
			this.elementAdapter = elementAdapter;
			this.viewKind = viewKind;
			this.semanticHint = semanticHint;
			this.index = index;
			this.persisted = persisted;
			this.preferencesHint = preferencesHint;
		}

		public IAdaptable getElementAdapter() {
			return elementAdapter;
		}

		public String getSemanticHint() {
			return semanticHint;
		}

		public int getIndex() {
			return index;
		}

		public boolean isPersisted() {
			return persisted;
		}

		public PreferencesHint getPreferencesHint() {
			return preferencesHint;
		}

		public void setView(View view) {
			this.view = view;
		}

		@Override
		public <T> T getAdapter(Class<T> adapter) {
			return adapter.isInstance(view) ? adapter.cast(view) : null;
		}
	}

	private final List<? extends ViewDescriptor> viewDescriptors;

	public CreateViewRequest(ViewDescriptor viewDescriptor) {
		this(Collections.singletonList(viewDescriptor));
	}

	public CreateViewRequest(List<? extends ViewDescriptor> viewDescriptors) {
		this.viewDescriptors = viewDescriptors;
	}

	public List<? extends ViewDescriptor> getViewDescriptors() {
		return viewDescriptors;
	}

	@Override
	public Object getNewObject() {
		return viewDescriptors;
	}
}
