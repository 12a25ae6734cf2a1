// Stand-in for EMF Transaction's TransactionalEditingDomain: the 2007 jar fails outside Eclipse (it calls the removed Platform.getJobManager).
package org.eclipse.emf.transaction;

import org.eclipse.emf.edit.domain.EditingDomain;

public interface TransactionalEditingDomain extends EditingDomain {

	Object runExclusive(Runnable read) throws InterruptedException;

	void dispose();
}
