// Stand-in for GMF's AbstractEditHelper (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public abstract class AbstractEditHelper implements IEditHelper {

	private final Map<EClass, EReference> defaultContainmentFeatures = new HashMap<>();

	@Override
	public ICommand getEditCommand(IEditCommandRequest req) {
		ICommand instead = getInsteadCommand(req);
		if (instead != null)
			return instead;
		if (req instanceof CreateRelationshipRequest)
			return getCreateRelationshipCommand((CreateRelationshipRequest) req);
		if (req instanceof CreateElementRequest)
			return getCreateCommand((CreateElementRequest) req);
		if (req instanceof DuplicateElementsRequest)
			return getDuplicateCommand((DuplicateElementsRequest) req);
		if (req instanceof GetEditContextRequest)
			return getEditContextCommand((GetEditContextRequest) req);
		// Any other request gets null in this stub, while GMF's helper also builds destroy, set,
		// move and configure commands and adds the before and after advice bound to the element
		// type.
		return null;
	}

	protected ICommand getInsteadCommand(IEditCommandRequest req) {
		return null;
	}

	protected ICommand getCreateCommand(CreateElementRequest req) {
		EClass eClass = req.getElementType().getEClass();
		if (req.getContainmentFeature() == null && eClass != null) {
			EReference feature = getDefaultContainmentFeature(eClass);
			if (feature == null && req.getContainer() != null)
				for (EReference r : req.getContainer().eClass().getEAllContainments())
					if (feature == null && r.getEReferenceType().isSuperTypeOf(eClass))
						feature = r;
			req.setContainmentFeature(feature);
		}
		return new CreateElementCommand(req);
	}

	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return getCreateCommand(req);
	}

	protected ICommand getDuplicateCommand(DuplicateElementsRequest req) {
		return new DuplicateEObjectsCommand(req.getEditingDomain(), "Duplicate", req.getElementsToBeDuplicated(),
				req.getAllDuplicatedElementsMap());
	}

	protected ICommand getEditContextCommand(GetEditContextRequest req) {
		GetEditContextCommand result = new GetEditContextCommand(req);
		if (req.getEditCommandRequest() instanceof CreateElementRequest)
			result.setEditContext(((CreateElementRequest) req.getEditCommandRequest()).getContainer());
		return result;
	}

	protected Map<EClass, EReference> getDefaultContainmentFeatures() {
		return defaultContainmentFeatures;
	}

	protected EReference getDefaultContainmentFeature(EClass eClass) {
		return defaultContainmentFeatures.get(eClass);
	}
}
