// Stand-in for GMF's global action handler context (common.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

public interface IGlobalActionHandlerContext {

	IWorkbenchPart getActivePart();

	String getActionId();

	ISelection getSelection();
}
