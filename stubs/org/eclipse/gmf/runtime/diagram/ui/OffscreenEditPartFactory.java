// Stand-in for GMF's OffscreenEditPartFactory (diagram.ui): GMF's runtime is not served (of GMF only
// an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Shell;

public final class OffscreenEditPartFactory {

	private static final OffscreenEditPartFactory INSTANCE = new OffscreenEditPartFactory();

	private OffscreenEditPartFactory() {
	}

	public static OffscreenEditPartFactory getInstance() {
		return INSTANCE;
	}

	public DiagramEditPart createDiagramEditPart(Diagram diagram, Shell shell, PreferencesHint preferencesHint) {
		GraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(shell);
		new DiagramEditDomain(null).addViewer(viewer);
		RootEditPart root = EditPartService.getInstance().createRootEditPart(diagram);
		if (root instanceof DiagramRootEditPart && preferencesHint != null)
			((DiagramRootEditPart) root).setPreferencesHint(preferencesHint);
		viewer.setRootEditPart(root);
		viewer.setEditPartFactory(EditPartService.getInstance());
		viewer.setContents(diagram);
		viewer.flush();
		return (DiagramEditPart) viewer.getContents();
	}
}
