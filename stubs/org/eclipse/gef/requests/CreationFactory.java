// Stand-in for GEF's CreationFactory: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

public interface CreationFactory {
	Object getNewObject();

	Object getObjectType();
}
