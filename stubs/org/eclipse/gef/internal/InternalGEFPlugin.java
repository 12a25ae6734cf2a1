// Stand-in for GEF's InternalGEFPlugin: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.internal;

import org.eclipse.jface.preference.*;

public class InternalGEFPlugin {
	private static final InternalGEFPlugin DEFAULT = new InternalGEFPlugin();
	private final IPreferenceStore store = new PreferenceStore();

	public static InternalGEFPlugin getDefault() { return DEFAULT; }

	public IPreferenceStore getPreferenceStore() { return store; }
}
