// Stand-in for GMF's CreateElementCommand (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class CreateElementCommand extends AbstractTransactionalCommand {

	private final CreateElementRequest request;

	public CreateElementCommand(CreateElementRequest request) {
		super(request.getEditingDomain(), "Create " + request.getElementType().getDisplayName(), null);
		this.request = request;
	}

	@Override
	public boolean canExecute() {
		return request.getContainer() != null && request.getContainmentFeature() != null && request.getElementType().getEClass() != null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		EObject element = EcoreUtil.create(request.getElementType().getEClass());
		EReference feature = request.getContainmentFeature();
		if (feature.isMany())
			((List<EObject>) request.getContainer().eGet(feature)).add(element);
		else
			request.getContainer().eSet(feature, element);
		// GMF's command then runs the element type's configure command on the new element; this
		// stub only adds the bare element and records it.
		request.setNewElement(element);
		return CommandResult.newOKCommandResult(element);
	}
}
