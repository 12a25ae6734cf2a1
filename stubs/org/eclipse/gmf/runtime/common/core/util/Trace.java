// Stand-in for GMF's Trace (common.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.Plugin;

public final class Trace {

	private Trace() {
	}

	public static void catching(Plugin plugin, String option, Class<?> clazz, String methodName, Throwable throwable) {
		if (plugin.isDebugging()) {
			System.out.println(clazz.getName() + "." + methodName + " caught " + throwable);
			throwable.printStackTrace(System.out);
		}
	}
}
