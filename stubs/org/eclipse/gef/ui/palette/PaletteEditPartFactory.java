// Stand-in for GEF's PaletteEditPartFactory: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette;

import org.eclipse.gef.*;
import org.eclipse.gef.internal.ui.palette.editparts.*;
import org.eclipse.gef.palette.*;

public class PaletteEditPartFactory implements EditPartFactory {
	public EditPart createEditPart(EditPart parent, Object model) {
		if (model instanceof PaletteDrawer)
			return createDrawerEditPart(parent, model);
		return model instanceof PaletteContainer ? new PaletteEditPart((PaletteEntry) model) : new ToolEntryEditPart((PaletteEntry) model);
	}

	protected EditPart createDrawerEditPart(EditPart parent, Object model) { return new DrawerEditPart((PaletteDrawer) model); }
}
