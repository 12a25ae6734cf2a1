// Stand-in for GEF's PaletteCustomizer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette;

import java.util.List;
import org.eclipse.gef.palette.PaletteEntry;

public abstract class PaletteCustomizer {
	public boolean canMoveDown(PaletteEntry entry) {
		List<?> l = entry.getParent() == null ? null : entry.getParent().getChildren();
		return l != null && l.indexOf(entry) < l.size() - 1;
	}

	public boolean canMoveUp(PaletteEntry entry) { return entry.getParent() != null && entry.getParent().getChildren().indexOf(entry) > 0; }

	public void performMoveDown(PaletteEntry entry) { entry.getParent().moveDown(entry); }

	public void performMoveUp(PaletteEntry entry) { entry.getParent().moveUp(entry); }

	public abstract void revertToSaved();

	public abstract void save();
}
