// Stand-in for draw2d's ChangeListener: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public interface ChangeListener {
	void handleStateChanged(ChangeEvent event);
}
