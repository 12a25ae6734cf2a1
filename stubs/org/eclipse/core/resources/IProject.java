// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IProject: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProject extends IContainer {

	void create(IProgressMonitor monitor) throws CoreException;

	void open(IProgressMonitor monitor) throws CoreException;
}
