// Stand-in for GMF's contribution item service (common.ui): GMF's runtime is not served. Its
// providers are the contributionItemProviders of plugin.xml, each with the partAction ids it
// contributes to a part.
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.gmf.runtime.common.ui.services.Providers;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ContributionItemService {

	private static final ContributionItemService INSTANCE = new ContributionItemService();

	private List<Map.Entry<Element, AbstractContributionItemProvider>> providers;

	public static ContributionItemService getInstance() {
		return INSTANCE;
	}

	public synchronized List<IAction> createActions(IWorkbenchPartDescriptor part) {
		if (providers == null)
			providers = Providers.entries("org.eclipse.gmf.runtime.common.ui.services.action.contributionItemProviders",
					"contributionItemProvider");
		List<IAction> actions = new ArrayList<>();
		for (Map.Entry<Element, AbstractContributionItemProvider> p : providers) {
			NodeList contributions = p.getKey().getElementsByTagName("partContribution");
			for (int j = 0; j < contributions.getLength(); j++) {
				Element c = (Element) contributions.item(j);
				if (c.hasAttribute("id") && !c.getAttribute("id").equals(part.getPartId()))
					continue;
				// Only partAction entries become actions; other children of a partContribution,
				// such as menus and groups, are not read here.
				NodeList ids = c.getElementsByTagName("partAction");
				for (int k = 0; k < ids.getLength(); k++) {
					IAction action = p.getValue().getAction(((Element) ids.item(k)).getAttribute("id"), part);
					if (action != null)
						actions.add(action);
				}
			}
		}
		return actions;
	}
}
