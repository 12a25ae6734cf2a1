// Stand-in for GMF's PreferencesHint (diagram.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.core.preferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;

public class PreferencesHint {

	private static final Map<String, IPreferenceStore> STORES = new HashMap<>();

	public static final PreferencesHint USE_DEFAULTS = new PreferencesHint("");

	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	public static void registerPreferenceStore(PreferencesHint hint, IPreferenceStore store) {
		STORES.put(hint.getId(), store);
	}

	public String getId() {
		return id;
	}

	public IPreferenceStore getPreferenceStore() {
		return STORES.get(id);
	}
}
