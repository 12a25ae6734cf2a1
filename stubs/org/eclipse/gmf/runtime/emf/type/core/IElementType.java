// Stand-in for GMF's IElementType (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public interface IElementType {

	String getId();

	String getDisplayName();

	EClass getEClass();

	IEditHelper getEditHelper();

	ICommand getEditCommand(IEditCommandRequest request);
}
