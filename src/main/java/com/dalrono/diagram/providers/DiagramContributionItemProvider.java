/*
 * Supplies diagram editor actions by id. Rotate, mirror, delete, validate, build-diagram and
 * generate actions are created with the part's page, the print action with the page's active part,
 * and every other id is handed to the GMF base provider.
 */
package com.dalrono.diagram.providers;

import com.dalrono.diagram.actions.BuildDiagramAction;
import com.dalrono.diagram.actions.DeleteAction;
import com.dalrono.diagram.actions.GenerateAction;
import com.dalrono.diagram.actions.MirrorAction;
import com.dalrono.diagram.actions.PrintAction;
import com.dalrono.diagram.actions.RotateAction;
import com.dalrono.diagram.actions.ValidateAction;

import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.ActionFactory;

public class DiagramContributionItemProvider extends org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContributionItemProvider {

	/**
	 * Ids are compared exactly and case-sensitively; because "delete" returns before the super
	 * call, the base class never creates an action for that id here.
	 */
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		if (actionId.equals("com.dalrono.action.rotate")){
			return new RotateAction(partDescriptor.getPartPage());
		}
		else if (actionId.equals("com.dalrono.action.mirror")){
			return new MirrorAction(partDescriptor.getPartPage());
		}
		else if (actionId.equals("delete")){
			return new DeleteAction(partDescriptor.getPartPage());
		}
		else if (actionId.equals("validate")){
			return new ValidateAction(partDescriptor.getPartPage());
		}
		else if (actionId.equals("buildDiagram")){
			return new BuildDiagramAction(partDescriptor.getPartPage());
		}
		else if (actionId.equals("generate")){
			return new GenerateAction(partDescriptor.getPartPage());
		}
		else if (actionId.equals(ActionFactory.PRINT.getId())) {
			return new PrintAction(partDescriptor.getPartPage().getActivePart());
		}
		return super.createAction(actionId, partDescriptor);
	}


}
