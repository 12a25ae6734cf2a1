// Stand-in for GMF's parser service (common.ui): GMF's runtime is not served. Its providers are
// the ParserProviders of plugin.xml.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.ui.services.Providers;

public final class ParserService {

	private static final ParserService INSTANCE = new ParserService();

	private List<IParserProvider> providers;

	public static ParserService getInstance() {
		return INSTANCE;
	}

	public synchronized IParser getParser(IAdaptable hint) {
		if (providers == null)
			providers = Providers.create("org.eclipse.gmf.runtime.common.ui.services.parserProviders", "ParserProvider");
		return (IParser) Providers.executeFirst(providers, new GetParserOperation(hint));
	}
}
