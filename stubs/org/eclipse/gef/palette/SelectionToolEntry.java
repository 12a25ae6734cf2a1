// Stand-in for GEF's SelectionToolEntry: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.gef.ui.palette.PaletteMessages;

public class SelectionToolEntry extends ToolEntry {
	public SelectionToolEntry() { super(PaletteMessages.SELECTION_TOOL_LABEL, null, null, null); }

	public Tool createTool() {
		Tool t = new SelectionTool();
		t.setProperties(getToolProperties());
		return t;
	}
}
