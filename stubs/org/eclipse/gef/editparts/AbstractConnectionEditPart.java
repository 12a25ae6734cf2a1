// Stand-in for GEF's AbstractConnectionEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.*;
import org.eclipse.gef.*;

public abstract class AbstractConnectionEditPart extends AbstractGraphicalEditPart implements ConnectionEditPart {
	private EditPart source, target;

	protected IFigure createFigure() { return new PolylineConnection(); }

	public Connection getConnectionFigure() { return (Connection) getFigure(); }

	public EditPart getSource() { return source; }

	public EditPart getTarget() { return target; }

	public void setSource(EditPart part) {
		if (source == part)
			return;
		source = part;
		setParent(part != null ? part.getRoot() : target != null ? target.getRoot() : null);
		if (source != null && target != null)
			refresh();
	}

	public void setTarget(EditPart part) {
		if (target == part)
			return;
		target = part;
		setParent(part != null ? part.getRoot() : source != null ? source.getRoot() : null);
		if (source != null && target != null)
			refresh();
	}

	public void setParent(EditPart parent) {
		boolean was = getParent() != null;
		if (was && parent == null)
			removeNotify();
		super.setParent(parent);
		if (!was && parent != null)
			addNotify();
	}

	public void addNotify() {
		getLayer(LayerConstants.CONNECTION_LAYER).add(getFigure());
		super.addNotify();
	}

	public void removeNotify() {
		super.removeNotify();
		getLayer(LayerConstants.CONNECTION_LAYER).remove(getFigure());
		getConnectionFigure().setSourceAnchor(null);
		getConnectionFigure().setTargetAnchor(null);
	}

	public void refresh() {
		getConnectionFigure().setSourceAnchor(getSourceConnectionAnchor());
		getConnectionFigure().setTargetAnchor(getTargetConnectionAnchor());
		super.refresh();
	}

	protected ConnectionAnchor getSourceConnectionAnchor() {
		// A source that is not a NodeEditPart gives a null anchor here, whereas GEF's class falls
		// back to a fixed default XYAnchor.
		return source instanceof NodeEditPart ? ((NodeEditPart) source).getSourceConnectionAnchor(this) : null;
	}

	protected ConnectionAnchor getTargetConnectionAnchor() {
		return target instanceof NodeEditPart ? ((NodeEditPart) target).getTargetConnectionAnchor(this) : null;
	}

	protected void addChildVisual(EditPart child, int index) {
	}

	protected void removeChildVisual(EditPart child) {
	}
}
