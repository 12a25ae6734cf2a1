package com.dalrono.diagram.model;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Adapts the library's elements to an {@link ElementItemProvider} each.
 */
public class ElementItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

	@Override
	public Adapter createAdapter(Notifier target) {
		return new ElementItemProvider(this);
	}
}
