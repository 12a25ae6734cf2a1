// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IWorkspaceRoot: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot extends IContainer {

	IFile getFile(IPath path);
}
