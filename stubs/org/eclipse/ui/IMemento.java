// Stand-in for the Eclipse workbench's IMemento: the workbench is the host program, not served.
package org.eclipse.ui;

/**
 * Named string values of a saved state.
 */
public interface IMemento {

	/** @return the value saved under the key, or null */
	String getString(String key);

	/** Saves the value under the key. */
	void putString(String key, String value);
}
