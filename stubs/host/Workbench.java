// Stand-in for the Eclipse workbench (org.eclipse.ui.internal.Workbench): the workbench is the host
// program, not served. One window; the new wizards (plugin.xml's and the element
// library's) and the source providers that plugin.xml registers.
package host;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISourceProvider;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.services.ISourceProviderService;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.ui.wizards.IWizardRegistry;
import org.w3c.dom.Element;

/**
 * One workbench, made on the first getInstance after the host starts, serving one window, new
 * wizards from plugin.xml and the library, and plugin.xml's source providers.
 */
public final class Workbench implements IWorkbench {

	private static Workbench instance;

	private WorkbenchWindow window;

	private final ISourceProviderService sourceProviders;

	private Workbench() {
		java.util.List<Object> providers = Extensions.createAll("org.eclipse.ui.services", "sourceProvider", "provider");
		sourceProviders = name -> {
			for (Object p : providers)
				if (java.util.Arrays.asList(((ISourceProvider) p).getProvidedSourceNames()).contains(name))
					return (ISourceProvider) p;
			return null;
		};
	}

	public static synchronized Workbench getInstance() {
		if (instance == null) {
			try {
				Host.start();
			} catch (Exception e) {
				throw new IllegalStateException("The host did not start", e);
			}
			instance = new Workbench();
		}
		return instance;
	}

	@Override
	public Display getDisplay() {
		return Display.getDefault();
	}

	@Override
	public synchronized IWorkbenchWindow getActiveWorkbenchWindow() {
		if (window == null || window.getShell().isDisposed())
			window = new WorkbenchWindow(this);
		return window;
	}

	@Override
	public IWizardRegistry getNewWizardRegistry() {
		return id -> {
			for (Element e : Extensions.withLibrary("org.eclipse.ui.newWizards", "wizard"))
				if (e.getAttribute("id").equals(id))
					return new IWizardDescriptor() {
						public IWorkbenchWizard createWizard() throws CoreException {
							try {
								return (IWorkbenchWizard) Extensions.create(e, "class");
							} catch (RuntimeException x) {
								throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.ui", x.getMessage(), x));
							}
						}
					};
			return null;
		};
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getService(Class<T> api) {
		// Any other service gives null, unlike the Eclipse workbench.
		return api == ISourceProviderService.class ? (T) sourceProviders : null;
	}
}
