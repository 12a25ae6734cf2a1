/*
 * Adds extension definitions to the Eclipse extension registry while the plugin runs.
 * createRuntimeExtension builds an OSGi contributor from the plugin bundle, reads the contribution
 * through getContributionStream and hands both to the registry, logging through the GMF log
 * instead of throwing.
 */
package com.dalrono.diagram.util;

import com.dalrono.diagram.DiagramPlugin;

import java.io.InputStream;

import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.osgi.framework.Bundle;

public class DynamicElementTypeExtCreation {

	/**
	 * Adds an extension contribution to the platform registry under this plugin's bundle as
	 * contributor; any exception from reading or registering is logged.
	 */
	public static void createRuntimeExtension() {
		IExtensionRegistry xRegistry = Platform.getExtensionRegistry();
		Bundle bundle = DiagramPlugin.getInstance().getBundle();
		IContributor contributor = ContributorFactoryOSGi.createContributor(bundle);
		try {
			InputStream is = getContributionStream();
			// The false flag keeps the contribution for this session only; no contribution name,
			// translation bundle or registry token is passed.
			xRegistry.addContribution(is, contributor, false, null, null, null);
		} catch (Exception e) {
			Log.error(DiagramPlugin.getInstance(), IStatus.ERROR, "Runtime extension failure:" + e.getLocalizedMessage(), e);
		}

	}

	private static InputStream getContributionStream() {
		return null;
	}
}
