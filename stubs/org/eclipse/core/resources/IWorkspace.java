// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IWorkspace: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

public interface IWorkspace {

	IWorkspaceRoot getRoot();
}
