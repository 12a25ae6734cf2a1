// Stand-in for GMF's CreateRelationshipRequest (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateRelationshipRequest extends CreateElementRequest {

	/**
	 * Fixed at construction in this stub; GMF's request also has setSource and setTarget.
	 */
	private final EObject source, target;

	public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject container, EObject source, EObject target,
			IElementType elementType) {
		super(editingDomain, container, elementType);
		this.source = source;
		this.target = target;
	}

	public EObject getSource() {
		return source;
	}

	public EObject getTarget() {
		return target;
	}

	@Override
	public Object getEditHelperContext() {
		if (getContainer() == null) {
			ICommand c = getElementType().getEditCommand(new GetEditContextRequest(getEditingDomain(), this, getElementType()));
			try {
				if (c != null && c.canExecute() && c.execute(null, null).isOK())
					setContainer((EObject) c.getCommandResult().getReturnValue());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return super.getEditHelperContext();
	}
}
