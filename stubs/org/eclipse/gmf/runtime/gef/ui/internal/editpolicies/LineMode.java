// Stand-in for GMF's LineMode (gef.ui): GMF's runtime is not served (of GMF only an unusable 2007
// notation model is).
package org.eclipse.gmf.runtime.gef.ui.internal.editpolicies;

public enum LineMode {
	ORTHOGONAL_FREE
}
