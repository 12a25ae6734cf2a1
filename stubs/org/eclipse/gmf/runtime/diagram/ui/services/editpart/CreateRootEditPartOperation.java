// Stand-in for GMF's root edit part creation operation (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.notation.Diagram;

public class CreateRootEditPartOperation implements IOperation {

	private final Diagram diagram;

	public CreateRootEditPartOperation(Diagram diagram) {
		this.diagram = diagram;
	}

	@Override
	public Object execute(IProvider provider) {
		return ((IEditPartProvider) provider).createRootEditPart(diagram);
	}
}
