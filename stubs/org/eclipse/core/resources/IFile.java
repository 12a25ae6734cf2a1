// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IFile: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFile extends IResource {

	void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException;

	void createLink(java.net.URI location, int updateFlags, IProgressMonitor monitor) throws CoreException;
}
