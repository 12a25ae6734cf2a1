// Stand-in for GMF's DuplicateEObjectsCommand (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Copies with EMF's Copier, adds each copy beside its original only in a many-valued containment
 * list, fills the shared map and passes null affected files to its base.
 */
public class DuplicateEObjectsCommand extends AbstractTransactionalCommand {

	private final List<? extends EObject> objects;

	private final Map<EObject, EObject> duplicates;

	public DuplicateEObjectsCommand(TransactionalEditingDomain domain, String label, List<? extends EObject> objectsToBeDuplicated,
			Map<EObject, EObject> allDuplicatedObjectsMap) {
		super(domain, label, null);
		this.objects = objectsToBeDuplicated;
		this.duplicates = allDuplicatedObjectsMap;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		List<EObject> copies = new ArrayList<>(copier.copyAll(objects));
		copier.copyReferences();
		for (int i = 0; i < copies.size(); i++) {
			EObject original = objects.get(i);
			EReference feature = original.eContainmentFeature();
			if (feature != null && feature.isMany())
				((List<EObject>) original.eContainer().eGet(feature)).add(copies.get(i));
		}
		duplicates.putAll(copier);
		return CommandResult.newOKCommandResult(copies);
	}
}
