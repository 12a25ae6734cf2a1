// Stand-in for GMF's Log (common.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public final class Log {

	private Log() {
	}

	public static void error(Plugin plugin, int code, String message) {
		error(plugin, code, message, null);
	}

	public static void error(Plugin plugin, int code, String message, Throwable throwable) {
		IStatus status = new Status(IStatus.ERROR, plugin.getClass().getName(), code, message, throwable);
		if (plugin.getBundle() != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(status);
			if (throwable != null)
				throwable.printStackTrace();
		}
	}
}
