// Stand-in for GMF's IClientContext (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core;

public interface IClientContext {

	String getId();
}
