// Stand-in for GEF's EditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import java.util.List;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;

/**
 * GEF's EditPart also declares focus methods such as hasFocus and setFocus, which this stub leaves
 * out.
 */
public interface EditPart extends IAdaptable {
	int SELECTED_NONE = 0, SELECTED = 1, SELECTED_PRIMARY = 2;

	void activate();

	void deactivate();

	boolean isActive();

	void addNotify();

	void removeNotify();

	List getChildren();

	EditPart getParent();

	void setParent(EditPart parent);

	Object getModel();

	void setModel(Object model);

	RootEditPart getRoot();

	EditPartViewer getViewer();

	Command getCommand(Request request);

	EditPolicy getEditPolicy(Object role);

	void installEditPolicy(Object role, EditPolicy policy);

	void removeEditPolicy(Object role);

	EditPart getTargetEditPart(Request request);

	DragTracker getDragTracker(Request request);

	boolean isSelectable();

	int getSelected();

	void setSelected(int value);

	void refresh();

	void showSourceFeedback(Request request);

	void eraseSourceFeedback(Request request);

	void showTargetFeedback(Request request);

	void eraseTargetFeedback(Request request);

	boolean understandsRequest(Request request);

	void performRequest(Request request);

	void addEditPartListener(EditPartListener listener);

	void removeEditPartListener(EditPartListener listener);
}
