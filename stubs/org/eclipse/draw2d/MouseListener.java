// Stand-in for draw2d's MouseListener: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public interface MouseListener {
	void mousePressed(MouseEvent me);

	void mouseReleased(MouseEvent me);
}
