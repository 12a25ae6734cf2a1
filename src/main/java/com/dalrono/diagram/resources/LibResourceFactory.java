package com.dalrono.diagram.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Makes the {@link LibResource} of a diagram file, so element packages named by install-area
 * folders resolve when it loads.
 */
public class LibResourceFactory extends ResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		return new LibResource(uri);
	}
}
