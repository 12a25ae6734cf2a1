// Stand-in for the Eclipse workbench's ISourceProvider: the workbench is the host program, not served.
package org.eclipse.ui;

public interface ISourceProvider {

	String[] getProvidedSourceNames();
}
