// Stand-in for GEF's AbstractGraphicalEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editparts;

import java.util.*;
import org.eclipse.draw2d.*;
import org.eclipse.gef.*;
import org.eclipse.gef.tools.DragEditPartsTracker;

public abstract class AbstractGraphicalEditPart extends AbstractEditPart implements GraphicalEditPart {
	protected IFigure figure;
	private final List sources = new ArrayList(), targets = new ArrayList();

	protected abstract IFigure createFigure();

	public IFigure getFigure() {
		if (figure == null)
			figure = createFigure();
		return figure;
	}

	public IFigure getContentPane() { return getFigure(); }

	protected IFigure getLayer(Object key) { return LayerManager.Helper.find(this).getLayer(key); }

	protected List getModelSourceConnections() { return new ArrayList(); }

	protected List getModelTargetConnections() { return new ArrayList(); }

	protected void register() {
		super.register();
		getViewer().getVisualPartMap().put(getFigure(), this);
	}

	protected void unregister() {
		getViewer().getVisualPartMap().remove(getFigure());
		super.unregister();
	}

	protected void addChildVisual(EditPart child, int index) {
		getContentPane().add(((GraphicalEditPart) child).getFigure(), index);
	}

	protected void removeChildVisual(EditPart child) {
		getContentPane().remove(((GraphicalEditPart) child).getFigure());
	}

	protected void reorderChild(EditPart child, int index) {
		IFigure f = ((GraphicalEditPart) child).getFigure();
		LayoutManager l = getContentPane().getLayoutManager();
		Object constraint = l == null ? null : l.getConstraint(f);
		super.reorderChild(child, index);
		setLayoutConstraint(child, f, constraint);
	}

	public void setLayoutConstraint(EditPart child, IFigure childFigure, Object constraint) {
		childFigure.getParent().setConstraint(childFigure, constraint);
	}

	public void refresh() {
		super.refresh();
		refreshConnections(true);
		refreshConnections(false);
	}

	protected void refreshConnections(boolean source) {
		List parts = source ? sources : targets;
		Map<Object, ConnectionEditPart> byModel = new HashMap<>();
		for (Object c : parts)
			byModel.put(((EditPart) c).getModel(), (ConnectionEditPart) c);
		List models = source ? getModelSourceConnections() : getModelTargetConnections();
		// Connections already held keep their place and new ones are appended, so this list does
		// not follow the order of the model list. GEF's refreshSourceConnections and
		// refreshTargetConnections reorder the parts to match the model order and fire listener
		// events; this code does neither.
		for (Object m : models) {
			ConnectionEditPart c = byModel.remove(m);
			if (c == null && (c = createOrFindConnection(m)) != null) {
				parts.add(c);
				if (source)
					c.setSource(this);
				else
					c.setTarget(this);
				if (isActive())
					c.activate();
			}
		}
		for (ConnectionEditPart c : byModel.values()) {
			parts.remove(c);
			if ((source ? c.getSource() : c.getTarget()) == this) {
				c.deactivate();
				if (source)
					c.setSource(null);
				else
					c.setTarget(null);
			}
		}
	}

	protected ConnectionEditPart createOrFindConnection(Object model) {
		Object c = getViewer().getEditPartRegistry().get(model);
		return c instanceof ConnectionEditPart ? (ConnectionEditPart) c : createConnection(model);
	}

	protected ConnectionEditPart createConnection(Object model) {
		return (ConnectionEditPart) getViewer().getEditPartFactory().createEditPart(this, model);
	}

	public void activate() {
		super.activate();
		for (Object c : new ArrayList(sources))
			((EditPart) c).activate();
	}

	public void deactivate() {
		for (Object c : new ArrayList(sources))
			((EditPart) c).deactivate();
		super.deactivate();
	}

	public void removeNotify() {
		for (Object c : new ArrayList(sources))
			if (((ConnectionEditPart) c).getSource() == this)
				((ConnectionEditPart) c).setSource(null);
		for (Object c : new ArrayList(targets))
			if (((ConnectionEditPart) c).getTarget() == this)
				((ConnectionEditPart) c).setTarget(null);
		super.removeNotify();
	}

	public DragTracker getDragTracker(Request request) { return new DragEditPartsTracker(this); }

	public boolean isSelectable() { return getFigure().isShowing(); }
}
