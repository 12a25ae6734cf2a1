// Stand-in for GEF's PaletteDrawer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.palette;

public class PaletteDrawer extends PaletteContainer {
	public static final int INITIAL_STATE_OPEN = 0, INITIAL_STATE_CLOSED = 1;
	private int initialState = INITIAL_STATE_OPEN;

	public PaletteDrawer(String label) { super(label); }

	public int getInitialState() { return initialState; }

	public void setInitialState(int state) { initialState = state; }
}
