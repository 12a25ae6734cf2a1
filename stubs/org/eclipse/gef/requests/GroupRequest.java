// Stand-in for GEF's GroupRequest: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

import java.util.*;
import org.eclipse.gef.*;

public class GroupRequest extends Request {
	private List parts = Collections.EMPTY_LIST;

	public GroupRequest() {
	}

	public GroupRequest(Object type) { super(type); }

	public List getEditParts() { return parts; }

	public void setEditParts(List parts) { this.parts = parts; }

	public void setEditParts(EditPart part) { parts = Collections.singletonList(part); }
}
