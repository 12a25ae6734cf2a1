// Stand-in for EMF Transaction's TransactionalEditingDomainImpl: the 2007 jar fails outside Eclipse (it calls the removed Platform.getJobManager).
package org.eclipse.emf.transaction.impl;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {

	public TransactionalEditingDomainImpl(AdapterFactory adapterFactory, ResourceSet resourceSet) {
		super(adapterFactory, new BasicCommandStack(), resourceSet);
		resourceSet.eAdapters().add(new EditingDomainProvider(this));
	}

	@Override
	public Object runExclusive(Runnable read) {
		read.run();
		return null;
	}

	/** The resource set no longer leads to this domain. */
	@Override
	public void dispose() {
		getResourceSet().eAdapters().removeIf(adapter -> adapter instanceof EditingDomainProvider);
	}
}
