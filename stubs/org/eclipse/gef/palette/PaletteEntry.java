// Stand-in for GEF's PaletteEntry: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

import java.beans.*;
import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteEntry {
	public static final String PROPERTY_CHILDREN = "Children Changed";
	protected final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private String id, label, description;
	private ImageDescriptor smallIcon, largeIcon;
	private PaletteContainer parent;

	public PaletteEntry(String label, String description) {
		this.label = label;
		this.description = description;
	}

	public String getId() { return id == null ? "" : id; }

	public void setId(String id) { this.id = id; }

	public String getLabel() { return label; }

	public String getDescription() { return description; }

	public ImageDescriptor getSmallIcon() { return smallIcon; }

	/**
	 * Both icon setters fire "icon" with a null old value even when the icon is unchanged; GEF's
	 * PaletteEntry skips an unchanged icon and fires PROPERTY_SMALL_ICON or PROPERTY_LARGE_ICON
	 * with the old value.
	 */
	public void setSmallIcon(ImageDescriptor d) {
		smallIcon = d;
		listeners.firePropertyChange("icon", null, d);
	}

	public ImageDescriptor getLargeIcon() { return largeIcon; }

	public void setLargeIcon(ImageDescriptor d) {
		largeIcon = d;
		listeners.firePropertyChange("icon", null, d);
	}

	public PaletteContainer getParent() { return parent; }

	public void setParent(PaletteContainer parent) { this.parent = parent; }

	public void addPropertyChangeListener(PropertyChangeListener l) { listeners.addPropertyChangeListener(l); }

	public void removePropertyChangeListener(PropertyChangeListener l) { listeners.removePropertyChangeListener(l); }
}
