// Stand-in for GEF's EditPartViewer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import java.util.*;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * GEF's viewer also declares findObjectAt and focus methods such as getFocusEditPart and setFocus,
 * which this stub leaves out.
 */
public interface EditPartViewer extends ISelectionProvider {
	interface Conditional {
		boolean evaluate(EditPart part);
	}

	Control createControl(Composite parent);

	Control getControl();

	RootEditPart getRootEditPart();

	void setRootEditPart(RootEditPart root);

	EditPart getContents();

	void setContents(Object model);

	void setContents(EditPart contents);

	EditPartFactory getEditPartFactory();

	void setEditPartFactory(EditPartFactory factory);

	EditDomain getEditDomain();

	void setEditDomain(EditDomain domain);

	Map getEditPartRegistry();

	Map getVisualPartMap();

	void select(EditPart part);

	void appendSelection(EditPart part);

	void deselect(EditPart part);

	void deselectAll();

	List getSelectedEditParts();

	EditPart findObjectAtExcluding(Point p, Collection exclude, Conditional condition);

	void flush();

	void reveal(EditPart part);

	Object getProperty(String key);

	void setProperty(String key, Object value);

	void setContextMenu(MenuManager menu);
}
