// Stand-in for the Eclipse workbench's IEditorInput: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.core.runtime.IAdaptable;

public interface IEditorInput extends IAdaptable {

	String getName();
}
