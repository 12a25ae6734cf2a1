// Stand-in for GMF's RequestConstants (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.requests;

public interface RequestConstants extends org.eclipse.gef.RequestConstants {

	String REQ_SEMANTIC_WRAPPER = "semantic_wrapper";

	String REQ_PASTE = "paste";
}
