// Stand-in for draw2d's AnchorListener: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public interface AnchorListener {
	void anchorMoved(ConnectionAnchor anchor);
}
