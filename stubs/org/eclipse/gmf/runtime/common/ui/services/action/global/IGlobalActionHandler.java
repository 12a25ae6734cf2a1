// Stand-in for GMF's global action handler (common.ui): GMF's runtime is not served. Its commands
// are GEF commands, run on the part's command stack.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.gef.commands.Command;

public interface IGlobalActionHandler {

	boolean canHandle(IGlobalActionHandlerContext context);

	Command getCommand(IGlobalActionHandlerContext context);
}
