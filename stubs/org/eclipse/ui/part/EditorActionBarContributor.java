// Stand-in for the Eclipse workbench's EditorActionBarContributor: the workbench is the host program, not served.
package org.eclipse.ui.part;

import org.eclipse.jface.action.IToolBarManager;

public class EditorActionBarContributor {

	public void contributeToToolBar(IToolBarManager toolBarManager) {
	}
}
