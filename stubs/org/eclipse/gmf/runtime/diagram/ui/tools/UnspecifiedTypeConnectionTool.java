// Stand-in for GMF's UnspecifiedTypeConnectionTool (diagram.ui): GMF's runtime is not served (of
// GMF only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {

	public UnspecifiedTypeConnectionTool(List<IElementType> relationshipTypes) {
		super(relationshipTypes.get(0));
	}
}
