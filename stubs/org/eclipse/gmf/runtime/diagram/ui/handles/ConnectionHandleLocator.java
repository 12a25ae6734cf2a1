// Stand-in for GMF's ConnectionHandleLocator (diagram.ui): GMF's runtime is not served (of GMF only
// an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.handles;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Puts the handle just outside the left or right edge of the reference, on the cursor's side of
 * its centre, centred vertically on the cursor.
 */
public class ConnectionHandleLocator implements Locator {

	private final IFigure reference;

	private final Point cursorPosition;

	public ConnectionHandleLocator(IFigure reference, Point cursorPosition) {
		this.reference = reference;
		this.cursorPosition = cursorPosition;
	}

	public IFigure getReference() {
		return reference;
	}

	@Override
	public void relocate(IFigure target) {
		Rectangle r = reference.getBounds().getCopy();
		reference.translateToAbsolute(r);
		Point c = cursorPosition.getCopy();
		Dimension s = target.getSize();
		Rectangle b = new Rectangle(c.x < r.getCenter().x ? r.x - s.width : r.right(), c.y - s.height / 2, s.width,
				s.height);
		target.translateToRelative(b);
		target.setBounds(b);
	}
}
