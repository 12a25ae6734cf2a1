// Stand-in for GMF's NonResizableEditPolicyEx (diagram.ui): GMF's runtime is not served (of GMF
// only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

public class NonResizableEditPolicyEx extends NonResizableEditPolicy {
}
