// Stand-in for the Eclipse workbench's IPersistableElement: the workbench is the host program, not served.
package org.eclipse.ui;

public interface IPersistableElement {
}
