// Stand-in for the Eclipse workbench's IPersistableElement: the workbench is the host program, not served.
package org.eclipse.ui;

/**
 * An element that saves its state to a memento.
 */
public interface IPersistableElement {

	/** @return the id of the factory that recreates the element */
	String getFactoryId();

	/** Saves the element's state. */
	void saveState(IMemento memento);
}
