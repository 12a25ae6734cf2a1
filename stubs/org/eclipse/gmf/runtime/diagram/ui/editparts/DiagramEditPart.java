// Stand-in for GMF's DiagramEditPart (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public class DiagramEditPart extends GraphicalEditPart {

	public DiagramEditPart(View diagramView) {
		super(diagramView);
	}

	@Override
	protected IFigure createFigure() {
		IFigure f = new BorderItemsAwareFreeFormLayer();
		f.setLayoutManager(new FreeformLayout());
		return f;
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// This stub adds only the creation, layout and container policies, while GMF's
		// DiagramEditPart also installs further roles, such as drag-and-drop and popup-bar
		// policies.
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ContainerEditPolicy());
	}

	public Diagram getDiagramView() {
		return (Diagram) getModel();
	}

	public List getConnections() {
		List<Object> result = new ArrayList<>();
		for (Object edge : getDiagramView().getEdges()) {
			Object part = getViewer().getEditPartRegistry().get(edge);
			if (part != null)
				result.add(part);
		}
		return result;
	}
}
