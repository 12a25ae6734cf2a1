// Stand-in for GMF's global action handler service (common.ui): GMF's runtime is not served. Its
// providers are the GlobalActionHandlerProviders of plugin.xml with the GlobalActionId actionIds
// they handle (a provider without ids handles every action).
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.Providers;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class GlobalActionHandlerService {

	private static final GlobalActionHandlerService INSTANCE = new GlobalActionHandlerService();

	private List<Map.Entry<Element, AbstractGlobalActionHandlerProvider>> providers;

	public static GlobalActionHandlerService getInstance() {
		return INSTANCE;
	}

	public synchronized IGlobalActionHandler getGlobalActionHandler(final IGlobalActionHandlerContext context) {
		if (providers == null)
			providers = Providers.entries("org.eclipse.gmf.runtime.common.ui.services.action.globalActionHandlerProviders",
					"GlobalActionHandlerProvider");
		IOperation op = p -> ((AbstractGlobalActionHandlerProvider) p).getGlobalActionHandler(context);
		for (Map.Entry<Element, AbstractGlobalActionHandlerProvider> p : providers) {
			// Providers are filtered only by their GlobalActionId entries and the always-true
			// provides of the stub provider base; the first handler whose canHandle accepts the
			// context wins.
			if (!handles(p.getKey(), context.getActionId()) || !p.getValue().provides(op))
				continue;
			IGlobalActionHandler handler = (IGlobalActionHandler) op.execute(p.getValue());
			if (handler != null && handler.canHandle(context))
				return handler;
		}
		return null;
	}

	private static boolean handles(Element provider, String actionId) {
		NodeList ids = provider.getElementsByTagName("GlobalActionId");
		for (int i = 0; i < ids.getLength(); i++)
			if (actionId.equals(((Element) ids.item(i)).getAttribute("actionId")))
				return true;
		return ids.getLength() == 0;
	}

	public boolean run(final IWorkbenchPart part, final String actionId) {
		IGlobalActionHandlerContext context = new IGlobalActionHandlerContext() {
			public IWorkbenchPart getActivePart() {
				return part;
			}

			public String getActionId() {
				return actionId;
			}

			public ISelection getSelection() {
				return part.getSite().getSelectionProvider().getSelection();
			}
		};
		IGlobalActionHandler handler = getGlobalActionHandler(context);
		Command command = handler == null ? null : handler.getCommand(context);
		if (command == null || !command.canExecute())
			return false;
		// A command that cannot be undone runs directly and never reaches the part's command
		// stack.
		if (command.canUndo())
			part.getAdapter(CommandStack.class).execute(command);
		else
			command.execute();
		return true;
	}
}
