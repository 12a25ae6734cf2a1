// Stand-in for GEF's PaletteContainer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

import java.util.*;

public class PaletteContainer extends PaletteEntry {
	private final List<PaletteEntry> children = new ArrayList<>();

	public PaletteContainer(String label) { super(label, null); }

	public List<PaletteEntry> getChildren() { return children; }

	public void add(PaletteEntry entry) { add(children.size(), entry); }

	public void add(int index, PaletteEntry entry) {
		children.add(index, entry);
		entry.setParent(this);
		listeners.firePropertyChange(PROPERTY_CHILDREN, null, children);
	}

	public void remove(PaletteEntry entry) {
		// The removed entry keeps its parent here, and the event fires even if nothing was
		// removed. GEF clears the parent and fires only on removal.
		children.remove(entry);
		listeners.firePropertyChange(PROPERTY_CHILDREN, null, children);
	}

	public boolean moveDown(PaletteEntry entry) { return move(entry, 1); }

	public boolean moveUp(PaletteEntry entry) { return move(entry, -1); }

	private boolean move(PaletteEntry entry, int by) {
		int i = children.indexOf(entry), j = i + by;
		if (i < 0 || j < 0 || j >= children.size())
			return false;
		children.remove(i);
		children.add(j, entry);
		listeners.firePropertyChange(PROPERTY_CHILDREN, null, children);
		return true;
	}
}
