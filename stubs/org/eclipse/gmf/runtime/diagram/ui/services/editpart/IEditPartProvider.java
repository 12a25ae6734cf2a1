// Stand-in for GMF's edit part provider (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public interface IEditPartProvider extends IProvider {

	IGraphicalEditPart createGraphicEditPart(View view);

	RootEditPart createRootEditPart(Diagram diagram);
}
