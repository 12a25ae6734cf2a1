// Stand-in for GMF's workbench part descriptor (common.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.ui.IWorkbenchPage;

public interface IWorkbenchPartDescriptor {

	String getPartId();

	IWorkbenchPage getPartPage();
}
