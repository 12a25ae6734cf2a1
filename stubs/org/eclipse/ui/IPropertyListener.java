// Stand-in for the Eclipse workbench's IPropertyListener: the workbench is the host program, not served.
package org.eclipse.ui;

public interface IPropertyListener {

	void propertyChanged(Object source, int propId);
}
