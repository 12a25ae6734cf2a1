// Stand-in for GEF's PaletteGroup: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

public class PaletteGroup extends PaletteContainer {
	public PaletteGroup(String label) { super(label); }
}
