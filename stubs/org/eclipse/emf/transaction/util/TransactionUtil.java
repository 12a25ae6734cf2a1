// Stand-in for EMF Transaction's TransactionUtil: the 2007 jar fails outside Eclipse (it calls the removed Platform.getJobManager).
package org.eclipse.emf.transaction.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public final class TransactionUtil {

	private TransactionUtil() {
	}

	public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
		Resource resource = eObject == null ? null : eObject.eResource();
		return resource == null ? null : getEditingDomain(resource);
	}

	public static TransactionalEditingDomain getEditingDomain(Resource resource) {
		// A null resource throws here, while EMF Transaction's TransactionUtil returns null for
		// it.
		return getEditingDomain(resource.getResourceSet());
	}

	public static TransactionalEditingDomain getEditingDomain(ResourceSet resourceSet) {
		Object provider = resourceSet == null ? null : EcoreUtil.getExistingAdapter(resourceSet, IEditingDomainProvider.class);
		Object domain = provider == null ? null : ((IEditingDomainProvider) provider).getEditingDomain();
		return domain instanceof TransactionalEditingDomain ? (TransactionalEditingDomain) domain : null;
	}
}
