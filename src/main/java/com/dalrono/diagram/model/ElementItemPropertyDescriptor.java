package com.dalrono.diagram.model;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * Property descriptor of a library element's annotated feature.
 */
public class ElementItemPropertyDescriptor extends ItemPropertyDescriptor {

	/**
	 * Creates the descriptor; a wizard-enabled reference passes its property editor factory URI.
	 */
	public ElementItemPropertyDescriptor(AdapterFactory adapterFactory, ResourceLocator resourceLocator,
			String displayName, String description, EStructuralFeature feature, boolean isSettable,
			boolean multiLine, boolean sortChoices, Object staticImage, String category, String[] filterFlags,
			Object propertyEditorFactory) {
		super(adapterFactory, resourceLocator, displayName, description, feature, isSettable, multiLine, sortChoices,
				staticImage, category, filterFlags, propertyEditorFactory);
	}
}
