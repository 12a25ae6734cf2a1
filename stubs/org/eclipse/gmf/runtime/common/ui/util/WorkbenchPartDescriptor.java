// Stand-in for GMF's workbench part descriptor (common.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.ui.IWorkbenchPage;

public class WorkbenchPartDescriptor implements IWorkbenchPartDescriptor {

	private final String partId;

	private final IWorkbenchPage partPage;

	public WorkbenchPartDescriptor(String partId, IWorkbenchPage partPage) {
		this.partId = partId;
		this.partPage = partPage;
	}

	@Override
	public String getPartId() {
		return partId;
	}

	@Override
	public IWorkbenchPage getPartPage() {
		return partPage;
	}
}
