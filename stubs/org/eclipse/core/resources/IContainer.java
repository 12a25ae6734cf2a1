// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IContainer: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;

public interface IContainer extends IResource {

	IResource[] members() throws CoreException;
}
