// Stand-in for EMF Workspace's AbstractEMFOperation: the 2007 jar fails outside Eclipse (EMF Transaction calls the removed Platform.getJobManager).
package org.eclipse.emf.workspace;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class AbstractEMFOperation extends AbstractOperation {

	private final TransactionalEditingDomain domain;

	private ChangeDescription change;

	public AbstractEMFOperation(TransactionalEditingDomain domain, String label) {
		super(label);
		this.domain = domain;
	}

	protected abstract IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	@Override
	public final IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// doExecute runs outside any transaction here, unlike EMF Workspace, which wraps it in a
		// read-write transaction; only a ChangeRecorder on the resource set tracks changes.
		ChangeRecorder recorder = domain == null ? null : new ChangeRecorder(domain.getResourceSet());
		try {
			return doExecute(monitor, info);
		} finally {
			if (recorder != null) {
				change = recorder.endRecording();
				recorder.dispose();
			}
		}
	}

	@Override
	public boolean canUndo() {
		return change != null;
	}

	@Override
	public boolean canRedo() {
		return change != null;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		change.applyAndReverse();
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		change.applyAndReverse();
		return Status.OK_STATUS;
	}
}
