// Stand-in for Eclipse's workspace (org.eclipse.core.resources) IMarker: the workspace is the host's, a folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;

public interface IMarker {

	String MESSAGE = "message";

	String LOCATION = "location";

	String SEVERITY = "severity";

	int SEVERITY_ERROR = 2;

	int SEVERITY_WARNING = 1;

	int SEVERITY_INFO = 0;

	void delete() throws CoreException;

	Object getAttribute(String attributeName) throws CoreException;

	String getAttribute(String attributeName, String defaultValue);

	int getAttribute(String attributeName, int defaultValue);

	String getType() throws CoreException;
}
