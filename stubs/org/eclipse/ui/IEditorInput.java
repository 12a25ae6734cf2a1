// Stand-in for the Eclipse workbench's IEditorInput: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The input of an editor.
 */
public interface IEditorInput extends IAdaptable {

	/** @return whether the input exists */
	boolean exists();

	/** @return the image shown for the input */
	ImageDescriptor getImageDescriptor();

	/** @return the name shown for the input */
	String getName();

	/** @return how to persist the input, or null */
	IPersistableElement getPersistable();

	/** @return the tooltip text */
	String getToolTipText();
}
