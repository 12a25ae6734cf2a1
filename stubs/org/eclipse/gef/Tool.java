// Stand-in for GEF's Tool: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import java.util.Map;
import org.eclipse.swt.events.*;

public interface Tool {
	void activate();

	void deactivate();

	void setEditDomain(EditDomain domain);

	void setViewer(EditPartViewer viewer);

	void setProperties(Map properties);

	void mouseDown(MouseEvent e, EditPartViewer viewer);

	void mouseUp(MouseEvent e, EditPartViewer viewer);

	void mouseDrag(MouseEvent e, EditPartViewer viewer);

	void mouseMove(MouseEvent e, EditPartViewer viewer);

	void mouseDoubleClick(MouseEvent e, EditPartViewer viewer);

	void keyDown(KeyEvent e, EditPartViewer viewer);
}
