package com.dalrono.diagram.providers;

import com.dalrono.diagram.DiagramPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Runs validation and generation on a diagram's model.
 */
public class DiagramValidationProvider {

	/**
	 * Runs the operation in a read-only transaction of the editing domain, so the model stays
	 * unchanged while it is read; without a domain it runs as it is. A failure is logged.
	 */
	public static void runWithConstraints(TransactionalEditingDomain editingDomain, Runnable operation) {
		if (editingDomain == null) {
			operation.run();
			return;
		}
		try {
			editingDomain.runExclusive(operation);
		} catch (Exception e) {
			DiagramPlugin.getInstance().log(new Status(IStatus.ERROR, DiagramPlugin.ID, "Validation failed", e));
		}
	}
}
