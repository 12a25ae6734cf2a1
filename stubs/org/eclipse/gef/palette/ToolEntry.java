// Stand-in for GEF's ToolEntry: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

import java.util.*;
import org.eclipse.gef.Tool;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class ToolEntry extends PaletteEntry {
	private final Map<Object, Object> properties = new HashMap<>();

	public ToolEntry(String label, String description, ImageDescriptor small, ImageDescriptor large) {
		super(label, description);
		setSmallIcon(small);
		setLargeIcon(large);
	}

	public abstract Tool createTool();

	protected Map getToolProperties() { return properties; }

	public Object getToolProperty(Object key) { return properties.get(key); }

	public void setToolProperty(Object key, Object value) { properties.put(key, value); }
}
