// Stand-in for the Eclipse workbench's IWorkbenchPart: the workbench is the host program, not served.
package org.eclipse.ui;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.widgets.Composite;

public interface IWorkbenchPart extends IAdaptable {

	void addPropertyListener(IPropertyListener listener);

	void createPartControl(Composite parent);

	void dispose();

	IWorkbenchPartSite getSite();

	String getTitle();

	void setFocus();
}
