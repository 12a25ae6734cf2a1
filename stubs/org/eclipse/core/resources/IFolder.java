// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IFolder: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFolder extends IContainer {

	void create(boolean force, boolean local, IProgressMonitor monitor) throws CoreException;
}
