// Stand-in for GMF's diagram preference initializer (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public abstract class DiagramPreferenceInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {
		AppearancePreferencePage.setDefaultFontPreference(getPreferenceStore());
	}

	protected abstract IPreferenceStore getPreferenceStore();
}
