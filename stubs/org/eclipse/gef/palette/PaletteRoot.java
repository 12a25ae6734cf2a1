// Stand-in for GEF's PaletteRoot: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

public class PaletteRoot extends PaletteContainer {
	private ToolEntry defaultEntry;

	public PaletteRoot() { super(null); }

	public ToolEntry getDefaultEntry() { return defaultEntry; }

	public void setDefaultEntry(ToolEntry entry) { defaultEntry = entry; }
}
