// Stand-in for GEF's AbstractHandle: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.handles;

import org.eclipse.draw2d.*;
import org.eclipse.gef.*;

public abstract class AbstractHandle extends Figure implements Handle, FigureListener {
	private GraphicalEditPart owner;
	private Locator locator;
	private DragTracker tracker;

	public AbstractHandle(GraphicalEditPart owner, Locator locator) {
		this.owner = owner;
		this.locator = locator;
	}

	public GraphicalEditPart getOwner() { return owner; }

	protected IFigure getOwnerFigure() { return owner.getFigure(); }

	public void setLocator(Locator locator) { this.locator = locator; }

	protected abstract DragTracker createDragTracker();

	public DragTracker getDragTracker() {
		if (tracker == null)
			tracker = createDragTracker();
		return tracker;
	}

	public void addNotify() {
		super.addNotify();
		// Only moves of the owner figure itself relocate the handle here. GEF's handle is an
		// AncestorListener, so moves of any ancestor relocate it too.
		getOwnerFigure().addFigureListener(this);
	}

	public void removeNotify() {
		getOwnerFigure().removeFigureListener(this);
		super.removeNotify();
	}

	public void figureMoved(IFigure source) { revalidate(); }

	public void validate() {
		if (!isValid() && locator != null)
			locator.relocate(this);
		super.validate();
	}
}
