// Stand-in for GEF's PaletteStack: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteStack extends PaletteContainer {
	public PaletteStack(String label, String description, ImageDescriptor icon) {
		super(label);
		setSmallIcon(icon);
	}
}
