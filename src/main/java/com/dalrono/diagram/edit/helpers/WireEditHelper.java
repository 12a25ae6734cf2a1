/*
 * Edit helper for wires that picks the edit context when a wire is being created. For a
 * create-relationship request whose ends are each either unset or a Terminal, it returns a context
 * command pointing at the source, or at the target when no source is set. For any other request,
 * or when an end fails the Terminal check, it returns null.
 */
package com.dalrono.diagram.edit.helpers;

import com.dalrono.semantic.Terminal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class WireEditHelper extends AbstractEditHelper {

	protected ICommand getEditContextCommand(GetEditContextRequest req) {
		IEditCommandRequest editRequest = req.getEditCommandRequest();
		if (editRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest createRelationshipRequest = (CreateRelationshipRequest) editRequest;
			if (hasValidSourceAndTarget(createRelationshipRequest)) {
				// With neither end set, the command is still returned but carries no edit context.
				GetEditContextCommand result = new GetEditContextCommand(req);
				EObject source = createRelationshipRequest.getSource();
				if (source != null) {
					result.setEditContext(source);
				} else {
					EObject target = createRelationshipRequest.getTarget();
					if (target != null) {
						result.setEditContext(target);
					}
				}
				return result;
			}
		}
		return null;
	}

	private boolean hasValidSourceAndTarget(CreateRelationshipRequest createRelationshipRequest) {
		EObject source = createRelationshipRequest.getSource();
		// A null end passes the check; only an end that is set and is not a Terminal makes it
		// fail.
		if (source != null && false == source instanceof Terminal) {
			return false;
		}
		EObject target = createRelationshipRequest.getTarget();
		if (target != null && false == target instanceof Terminal) {
			return false;
		}
		return true;
	}
}
