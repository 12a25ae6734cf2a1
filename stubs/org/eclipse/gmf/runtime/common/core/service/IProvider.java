// Stand-in for GMF's IProvider (common.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.common.core.service;

public interface IProvider {

	boolean provides(IOperation operation);
}
