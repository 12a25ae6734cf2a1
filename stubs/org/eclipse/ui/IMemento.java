// Stand-in for the Eclipse workbench's IMemento: the workbench is the host program, not served.
package org.eclipse.ui;

public interface IMemento {

	String getString(String key);

	void putString(String key, String value);
}
