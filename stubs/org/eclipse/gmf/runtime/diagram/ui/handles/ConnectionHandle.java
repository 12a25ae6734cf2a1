// Stand-in for GMF's ConnectionHandle (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.handles;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.graphics.Image;

public abstract class ConnectionHandle extends AbstractHandle {

	public enum HandleDirection {
		INCOMING,
		OUTGOING
	}

	public ConnectionHandle(IGraphicalEditPart ownerEditPart, HandleDirection relationshipDirection, String tooltip) {
		// The direction argument is ignored in this stub, unlike GMF, whose handle keeps it to
		// tell incoming handles from outgoing ones.
		super(ownerEditPart, null);
		setToolTip(new Label(tooltip));
	}

	protected abstract Image getImage(int side);

	private int getSide() {
		Rectangle r = getOwnerFigure().getBounds().getCopy();
		getOwnerFigure().translateToAbsolute(r);
		Point c = getBounds().getCenter();
		translateToAbsolute(c);
		return c.x < r.x ? PositionConstants.WEST : c.x >= r.right() ? PositionConstants.EAST
				: c.y < r.getCenter().y ? PositionConstants.NORTH : PositionConstants.SOUTH;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		Image image = getImage(getSide());
		if (image != null)
			setSize(image.getBounds().width, image.getBounds().height);
	}

	public void erase() {
		if (getParent() != null)
			getParent().remove(this);
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		Image image = getImage(getSide());
		if (image != null)
			graphics.drawImage(image, getBounds().x, getBounds().y);
	}
}
