// The host's start-up, standing in for the Eclipse launcher and workbench start: the runtime (an
// embedded Equinox with the real core.runtime on it), the display, the activators, preference
// initializers and EMF registrations that plugin.xml and META-INF/MANIFEST.MF name.
package host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.internal.runtime.PlatformActivator;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IPropertyEditorFactory;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;
import org.w3c.dom.Element;

/**
 * Starts an embedded Equinox framework once, starts the activators each in an empty bundle
 * installed under its package name, then feeds plugin.xml's preference initializers and EMF
 * registrations into the registries; stop undoes the activators in reverse order.
 */
public final class Host {

	private static final String[] REQUIRED_ACTIVATORS = { "com.dalrono.common.CommonPlugin" };

	private static Framework framework;

	private static final List<Plugin> PLUGINS = new ArrayList<>();

	private Host() {
	}

	public static File installArea() {
		return area("osgi.install.area", System.getProperty("user.dir"));
	}

	public static File instanceArea() {
		File dir = area("osgi.instance.area", System.getProperty("user.home") + "/workspace");
		dir.mkdirs();
		return dir;
	}

	private static File area(String property, String fallback) {
		String value = System.getProperty(property, fallback);
		return value.startsWith("file:") ? new File(java.net.URI.create(value)) : new File(value).getAbsoluteFile();
	}

	static synchronized void start() throws Exception {
		if (framework != null)
			return;
		Map<String, String> config = new HashMap<>();
		config.put("osgi.install.area", installArea().toURI().toString());
		config.put("osgi.instance.area", instanceArea().toURI().toString());
		// the runtime's own state lives in a temporary folder, so that runs at the same time do not meet
		Path configuration = Files.createTempDirectory("host-configuration");
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try (Stream<Path> files = Files.walk(configuration)) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			} catch (IOException e) {
				// left to the system's cleaning of temporary files
			}
		}));
		config.put("osgi.configuration.area", configuration.toUri().toString());
		config.put("eclipse.consoleLog", "true");
		framework = new EquinoxFactory().newFramework(config);
		framework.start();
		new PlatformActivator().start(framework.getBundleContext());
		Display.getDefault();

		Manifest manifest;
		try (InputStream in = new URL(Extensions.class.getResource("/plugin.xml"), "META-INF/MANIFEST.MF").openStream()) {
			manifest = new Manifest(in);
		}
		List<String> activators = new ArrayList<>(Arrays.asList(REQUIRED_ACTIVATORS));
		activators.add(manifest.getMainAttributes().getValue("Bundle-Activator").trim());
		for (String name : activators) {
			// The bundle that install makes holds only a manifest, so each activator's class comes
			// from this program's class path, not from its bundle as under Eclipse.
			Plugin plugin = (Plugin) Class.forName(name).getDeclaredConstructor().newInstance();
			plugin.start(install(name.substring(0, name.lastIndexOf('.'))).getBundleContext());
			PLUGINS.add(plugin);
		}

		// Every initializer runs here at start, while Eclipse runs one only when its bundle's
		// default preferences are first read.
		for (Object o : Extensions.createAll("org.eclipse.core.runtime.preferences", "initializer", "class"))
			((AbstractPreferenceInitializer) o).initializeDefaultPreferences();
		for (Element e : Extensions.elements("org.eclipse.emf.ecore.extension_parser", "parser"))
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(e.getAttribute("type"),
					(Resource.Factory.Descriptor) () -> (Resource.Factory) Extensions.create(e, "class"));
		for (Element e : Extensions.elements("org.eclipse.emf.ecore.generated_package", "package"))
			EPackage.Registry.INSTANCE.put(e.getAttribute("uri"), new EPackage.Descriptor() {
				public EPackage getEPackage() {
					try {
						return (EPackage) Class.forName(e.getAttribute("class")).getField("eINSTANCE").get(null);
					} catch (ReflectiveOperationException x) {
						throw new IllegalStateException(x);
					}
				}

				public EFactory getEFactory() {
					return getEPackage().getEFactoryInstance();
				}
			});
		for (Element e : Extensions.elements("org.eclipse.emf.edit.propertyEditorFactories", "factory"))
			IPropertyEditorFactory.Registry.INSTANCE.put(URI.createURI(e.getAttribute("uri")),
					(IPropertyEditorFactory.Descriptor) () -> (IPropertyEditorFactory) Extensions.create(e, "class"));
		@SuppressWarnings("unchecked")
		Map<Object, Object> adapterFactories = (Map<Object, Object>) ComposedAdapterFactory.Descriptor.Registry.INSTANCE;
		for (Element e : Extensions.elements("org.eclipse.emf.edit.itemProviderAdapterFactories", "factory"))
			for (String type : e.getAttribute("supportedTypes").trim().split("\\s+"))
				adapterFactories.put(Arrays.asList(e.getAttribute("uri"), type),
						(ComposedAdapterFactory.Descriptor) () -> (org.eclipse.emf.common.notify.AdapterFactory) Extensions.create(e, "class"));
	}

	private static Bundle install(String symbolicName) throws Exception {
		Manifest m = new Manifest();
		m.getMainAttributes().putValue("Manifest-Version", "1.0");
		m.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
		m.getMainAttributes().putValue("Bundle-SymbolicName", symbolicName);
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		new JarOutputStream(jar, m).close();
		Bundle bundle = framework.getBundleContext().installBundle("host:" + symbolicName, new ByteArrayInputStream(jar.toByteArray()));
		bundle.start();
		return bundle;
	}

	public static synchronized void stop() throws Exception {
		for (int i = PLUGINS.size() - 1; i >= 0; i--)
			PLUGINS.get(i).stop(PLUGINS.get(i).getBundle().getBundleContext());
		PLUGINS.clear();
		if (framework != null)
			framework.stop();
		framework = null;
	}
}
