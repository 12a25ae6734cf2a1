// Stand-in for GMF's MetamodelType (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core;

import java.net.URL;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class MetamodelType implements IElementType {

	private final String id;

	private final String displayName;

	private final EClass eClass;

	private final IEditHelper editHelper;

	/**
	 * The iconURL is dropped here, whereas GMF's MetamodelType keeps it and returns it from
	 * getIconURL.
	 */
	public MetamodelType(String id, URL iconURL, String displayName, EClass eClass, IEditHelper editHelper) {
		this.id = id;
		this.displayName = displayName;
		this.eClass = eClass;
		this.editHelper = editHelper;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public EClass getEClass() {
		return eClass;
	}

	@Override
	public IEditHelper getEditHelper() {
		return editHelper;
	}

	@Override
	public ICommand getEditCommand(IEditCommandRequest request) {
		return getEditHelper() == null ? null : getEditHelper().getEditCommand(request);
	}
}
