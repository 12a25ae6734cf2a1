// Stand-in for GEF's AbstractEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editparts;

import java.util.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditPart implements EditPart {
	private Object model;
	private EditPart parent;
	private boolean active;
	private int selected;
	private final List children = new ArrayList();
	private final Map<Object, EditPolicy> policies = new LinkedHashMap<>();
	private final List<EditPartListener> listeners = new ArrayList<>();

	/**
	 * No activation event reaches listeners here, unlike GEF, which tells each EditPartListener
	 * through partActivated after its children are activated.
	 */
	public void activate() {
		active = true;
		for (EditPolicy p : new ArrayList<>(policies.values()))
			p.activate();
		for (Object c : new ArrayList(children))
			((EditPart) c).activate();
	}

	/**
	 * Likewise no partDeactivated event is sent.
	 */
	public void deactivate() {
		for (Object c : new ArrayList(children))
			((EditPart) c).deactivate();
		for (EditPolicy p : new ArrayList<>(policies.values()))
			p.deactivate();
		active = false;
	}

	public boolean isActive() { return active; }

	public void addNotify() {
		register();
		createEditPolicies();
		for (Object c : new ArrayList(children))
			((EditPart) c).addNotify();
		refresh();
	}

	public void removeNotify() {
		if (selected != SELECTED_NONE)
			getViewer().deselect(this);
		for (Object c : new ArrayList(children))
			((EditPart) c).removeNotify();
		unregister();
	}

	protected abstract void createEditPolicies();

	protected void register() {
		getViewer().getEditPartRegistry().put(getModel(), this);
	}

	protected void unregister() {
		if (getViewer().getEditPartRegistry().get(getModel()) == this)
			getViewer().getEditPartRegistry().remove(getModel());
	}

	public List getChildren() { return children; }

	public EditPart getParent() { return parent; }

	public void setParent(EditPart parent) { this.parent = parent; }

	public Object getModel() { return model; }

	public void setModel(Object model) { this.model = model; }

	public RootEditPart getRoot() { return parent == null ? null : parent.getRoot(); }

	public EditPartViewer getViewer() {
		RootEditPart r = getRoot();
		return r == null ? null : r.getViewer();
	}

	protected List getModelChildren() { return Collections.EMPTY_LIST; }

	protected void refreshChildren() {
		Map<Object, EditPart> byModel = new HashMap<>();
		for (Object c : children)
			byModel.put(((EditPart) c).getModel(), (EditPart) c);
		List models = getModelChildren();
		int i = 0;
		for (; i < models.size(); i++) {
			Object m = models.get(i);
			if (i < children.size() && ((EditPart) children.get(i)).getModel() == m)
				continue;
			EditPart ep = byModel.get(m);
			if (ep != null)
				reorderChild(ep, i);
			else if ((ep = createChild(m)) != null)
				addChild(ep, i);
		}
		for (Object c : new ArrayList(children.subList(Math.min(i, children.size()), children.size())))
			removeChild((EditPart) c);
	}

	protected EditPart createChild(Object model) {
		return getViewer().getEditPartFactory().createEditPart(this, model);
	}

	protected void addChild(EditPart child, int index) {
		if (index < 0)
			index = children.size();
		children.add(index, child);
		child.setParent(this);
		addChildVisual(child, index);
		child.addNotify();
		if (active)
			child.activate();
		for (EditPartListener l : new ArrayList<>(listeners))
			l.childAdded(child, index);
	}

	/**
	 * The child is removed with no index check and no removingChild event, unlike GEF, which
	 * returns early for a part not among its children and warns listeners before deactivating it.
	 */
	protected void removeChild(EditPart child) {
		if (active)
			child.deactivate();
		child.removeNotify();
		removeChildVisual(child);
		child.setParent(null);
		children.remove(child);
	}

	protected void reorderChild(EditPart child, int index) {
		removeChildVisual(child);
		children.remove(child);
		children.add(index, child);
		addChildVisual(child, index);
	}

	protected abstract void addChildVisual(EditPart child, int index);

	protected abstract void removeChildVisual(EditPart child);

	public void refresh() {
		refreshVisuals();
		refreshChildren();
	}

	protected void refreshVisuals() {
	}

	public Command getCommand(Request request) {
		Command c = null;
		for (EditPolicy p : new ArrayList<>(policies.values()))
			c = c == null ? p.getCommand(request) : c.chain(p.getCommand(request));
		return c;
	}

	public EditPolicy getEditPolicy(Object role) { return policies.get(role); }

	public void installEditPolicy(Object role, EditPolicy policy) {
		EditPolicy old = policies.put(role, policy);
		if (old != null && active)
			old.deactivate();
		if (policy == null)
			return;
		policy.setHost(this);
		if (active)
			policy.activate();
	}

	public void removeEditPolicy(Object role) {
		EditPolicy p = policies.remove(role);
		if (p != null && active)
			p.deactivate();
	}

	public EditPart getTargetEditPart(Request request) {
		for (EditPolicy p : new ArrayList<>(policies.values())) {
			EditPart t = p == null ? null : p.getTargetEditPart(request);
			if (t != null)
				return t;
		}
		return RequestConstants.REQ_SELECTION.equals(request.getType()) && isSelectable() ? this : null;
	}

	/**
	 * This is always null here, whereas in GEF AbstractGraphicalEditPart answers with a
	 * DragEditPartsTracker.
	 */
	public DragTracker getDragTracker(Request request) { return null; }

	public boolean isSelectable() { return true; }

	public int getSelected() { return selected; }

	public void setSelected(int value) {
		if (selected == value)
			return;
		selected = value;
		for (EditPartListener l : new ArrayList<>(listeners))
			l.selectedStateChanged(this);
	}

	public void showSourceFeedback(Request r) {
		if (active)
			policies.values().forEach(p -> p.showSourceFeedback(r));
	}

	public void eraseSourceFeedback(Request r) {
		if (active)
			policies.values().forEach(p -> p.eraseSourceFeedback(r));
	}

	public void showTargetFeedback(Request r) {
		if (active)
			policies.values().forEach(p -> p.showTargetFeedback(r));
	}

	public void eraseTargetFeedback(Request r) {
		if (active)
			policies.values().forEach(p -> p.eraseTargetFeedback(r));
	}

	public boolean understandsRequest(Request r) { return policies.values().stream().anyMatch(p -> p.understandsRequest(r)); }

	public void performRequest(Request request) {
	}

	public void addEditPartListener(EditPartListener l) { listeners.add(l); }

	public void removeEditPartListener(EditPartListener l) { listeners.remove(l); }

	/**
	 * This returns this part only when it is an instance of the key, unlike GEF, which asks the
	 * platform adapter manager.
	 */
	public Object getAdapter(Class key) { return key.isInstance(this) ? this : null; }
}
