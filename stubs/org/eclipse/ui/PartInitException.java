// Stand-in for the Eclipse workbench's PartInitException: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PartInitException extends CoreException {

	public PartInitException(String message) {
		this(message, null);
	}

	public PartInitException(String message, Throwable cause) {
		super(new Status(IStatus.ERROR, "org.eclipse.ui", message, cause));
	}
}
