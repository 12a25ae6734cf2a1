// Stand-in for GMF's IEditCommandRequest (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;

public interface IEditCommandRequest {

	TransactionalEditingDomain getEditingDomain();

	Object getParameter(String name);

	void addParameters(Map<?, ?> parameters);

	IClientContext getClientContext();

	Object getEditHelperContext();
}
