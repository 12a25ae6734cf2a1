// Stand-in for GMF's PasteViewRequest (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.notation.View;

public class PasteViewRequest extends Request {

	private final List<? extends View> views;

	public PasteViewRequest(List<? extends View> views) {
		super(RequestConstants.REQ_PASTE);
		this.views = views;
	}

	public List<? extends View> getViews() {
		return views;
	}
}
