// Stand-in for the Eclipse workbench's HandlerUtil: the workbench is the host program, not served.
package org.eclipse.ui.handlers;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Of Eclipse's HandlerUtil methods, this stub keeps only getActiveWorkbenchWindowChecked;
 * getCurrentSelection, getActiveShell and the rest are absent.
 */
public final class HandlerUtil {

	private HandlerUtil() {
	}

	public static IWorkbenchWindow getActiveWorkbenchWindowChecked(ExecutionEvent event) throws ExecutionException {
		Object context = event.getApplicationContext();
		Object window = context instanceof IEvaluationContext
				? ((IEvaluationContext) context).getVariable("activeWorkbenchWindow") : null;
		if (!(window instanceof IWorkbenchWindow))
			throw new ExecutionException("No active workbench window");
		return (IWorkbenchWindow) window;
	}
}
