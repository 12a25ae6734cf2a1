// Stand-in for the Eclipse workbench's WorkbenchPart: the workbench is the host program, not served.
package org.eclipse.ui.part;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;

public abstract class WorkbenchPart implements IWorkbenchPart {

	private IWorkbenchPartSite site;

	private final List<IPropertyListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * Unlike Eclipse's WorkbenchPart, this stub has no removePropertyListener; listeners stay
	 * until dispose clears them all.
	 */
	@Override
	public void addPropertyListener(IPropertyListener listener) {
		listeners.add(listener);
	}

	protected void firePropertyChange(int propertyId) {
		for (IPropertyListener l : listeners)
			l.propertyChanged(this, propertyId);
	}

	@Override
	public void dispose() {
		listeners.clear();
	}

	@Override
	public IWorkbenchPartSite getSite() {
		return site;
	}

	protected void setSite(IWorkbenchPartSite site) {
		this.site = site;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}
}
