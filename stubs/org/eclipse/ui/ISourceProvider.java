// Stand-in for the Eclipse workbench's ISourceProvider: the workbench is the host program, not served.
package org.eclipse.ui;

import java.util.Map;

public interface ISourceProvider {

	void addSourceProviderListener(ISourceProviderListener listener);

	void dispose();

	@SuppressWarnings("rawtypes")
	Map getCurrentState();

	String[] getProvidedSourceNames();

	void removeSourceProviderListener(ISourceProviderListener listener);
}
