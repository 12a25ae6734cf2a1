// Stand-in for GEF's PaletteCustomizationAction: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette.customize;

import org.eclipse.jface.action.Action;

public abstract class PaletteCustomizationAction extends Action {
	public abstract void update();
}
