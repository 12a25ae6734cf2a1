// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IResource: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IResource extends IAdaptable {

	int DEPTH_ZERO = 0;

	int ALLOW_MISSING_LOCAL = 0x10;

	int REPLACE = 0x100;

	boolean exists();

	IPath getFullPath();

	IPath getLocation();

	String getName();

	IContainer getParent();

	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}
