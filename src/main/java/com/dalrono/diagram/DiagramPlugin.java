package com.dalrono.diagram;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator: its image registry, preference store, log and consoles. As the
 * resource locator of the item providers it serves EMF.Edit's strings and images, having none
 * of its own.
 */
public class DiagramPlugin extends AbstractUIPlugin implements ResourceLocator {

	/**
	 * The plug-in id.
	 */
	public static final String ID = "com.dalrono.diagram";

	/**
	 * The hint under which GMF finds this plug-in's preference store.
	 */
	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);

	private static DiagramPlugin instance;

	private static final Map<String, MessageConsole> consoles = new HashMap<>();

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
		PreferencesHint.registerPreferenceStore(DIAGRAM_PREFERENCES_HINT, getPreferenceStore());
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	/**
	 * Returns the running plug-in.
	 */
	public static DiagramPlugin getInstance() {
		return instance;
	}

	/**
	 * Returns the descriptor of an image shipped with the plug-in, e.g. "icons/obj16/wire.png".
	 */
	public static ImageDescriptor getBundledImageDescriptor(String path) {
		return ImageDescriptor.createFromFile(DiagramPlugin.class, "/" + path);
	}

	/**
	 * Writes the status to the plug-in's log.
	 */
	public void log(IStatus status) {
		getLog().log(status);
	}

	/**
	 * Returns the console of that name, created on first use.
	 */
	public static synchronized MessageConsole getConsole(String name) {
		return consoles.computeIfAbsent(name, n -> new MessageConsole(n, null));
	}

	@Override
	public URL getBaseURL() {
		return EMFEditPlugin.INSTANCE.getBaseURL();
	}

	@Override
	public Object getImage(String key) {
		return EMFEditPlugin.INSTANCE.getImage(key);
	}

	@Override
	public String getString(String key) {
		return EMFEditPlugin.INSTANCE.getString(key);
	}

	@Override
	public String getString(String key, boolean translate) {
		return EMFEditPlugin.INSTANCE.getString(key, translate);
	}

	@Override
	public String getString(String key, Object[] substitutions) {
		return EMFEditPlugin.INSTANCE.getString(key, substitutions);
	}

	@Override
	public String getString(String key, Object[] substitutions, boolean translate) {
		return EMFEditPlugin.INSTANCE.getString(key, substitutions, translate);
	}
}
