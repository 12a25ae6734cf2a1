// Stand-in for the Eclipse workbench's IEditorInput: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

public interface IEditorInput extends IAdaptable {

	boolean exists();

	ImageDescriptor getImageDescriptor();

	String getName();

	IPersistableElement getPersistable();

	String getToolTipText();
}
