// Stand-in for the Eclipse workbench's ISourceProviderListener: the workbench is the host program, not served.
package org.eclipse.ui;

public interface ISourceProviderListener {

	void sourceChanged(int sourcePriority, String sourceName, Object sourceValue);
}
