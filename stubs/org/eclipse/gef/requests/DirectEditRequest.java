// Stand-in for GEF's DirectEditRequest: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

import org.eclipse.gef.RequestConstants;

public class DirectEditRequest extends LocationRequest {
	public DirectEditRequest() { super(RequestConstants.REQ_DIRECT_EDIT); }
}
