// Stand-in for the Eclipse workbench's ISourceProviderService: the workbench is the host program, not served.
package org.eclipse.ui.services;

import org.eclipse.ui.ISourceProvider;

public interface ISourceProviderService {

	ISourceProvider getSourceProvider(String sourceName);
}
