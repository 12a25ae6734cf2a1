// Stand-in for GMF's GMFEditingDomainFactory (emf.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

public class GMFEditingDomainFactory {

	private static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();

	public static GMFEditingDomainFactory getInstance() {
		return INSTANCE;
	}

	public TransactionalEditingDomain createEditingDomain() {
		return createEditingDomain(new ResourceSetImpl());
	}

	public TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet) {
		// Builds a plain transactional domain here, whereas GMF's factory builds a workspace
		// domain whose command stack runs on the operation history.
		return new TransactionalEditingDomainImpl(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), resourceSet);
	}
}
