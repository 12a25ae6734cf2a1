// Stand-in for GMF's edit part service (diagram.ui): GMF's runtime is not served. Its providers
// are the editpartProviders of plugin.xml.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.Providers;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public final class EditPartService implements EditPartFactory {

	private static final EditPartService INSTANCE = new EditPartService();

	private List<IEditPartProvider> providers;

	public static EditPartService getInstance() {
		return INSTANCE;
	}

	private synchronized Object execute(IOperation operation) {
		if (providers == null)
			providers = Providers.create("org.eclipse.gmf.runtime.diagram.ui.editpartProviders", "editpartProvider");
		return Providers.executeFirst(providers, operation);
	}

	public IGraphicalEditPart createGraphicEditPart(View view) {
		return (IGraphicalEditPart) execute(new CreateGraphicEditPartOperation(view));
	}

	public RootEditPart createRootEditPart(Diagram diagram) {
		return (RootEditPart) execute(new CreateRootEditPartOperation(diagram));
	}

	@Override
	public EditPart createEditPart(EditPart context, Object model) {
		return createGraphicEditPart((View) model);
	}
}
