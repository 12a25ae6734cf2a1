// Stand-in for GMF's AbstractBorderItemEditPart (diagram.ui): GMF's runtime is not served (of GMF
// only an unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.figures.IBorderItemLocator;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public abstract class AbstractBorderItemEditPart extends ShapeNodeEditPart implements IBorderItemEditPart {

	public AbstractBorderItemEditPart(View view) {
		super(view);
	}

	@Override
	public IBorderItemLocator getBorderItemLocator() {
		IFigure parent = getFigure().getParent();
		Object constraint = parent == null || parent.getLayoutManager() == null ? null
				: parent.getLayoutManager().getConstraint(getFigure());
		return constraint instanceof IBorderItemLocator ? (IBorderItemLocator) constraint : null;
	}

	@Override
	protected void refreshBounds() {
		IBorderItemLocator locator = getBorderItemLocator();
		Object c = getNotationView() instanceof Node ? ((Node) getNotationView()).getLayoutConstraint() : null;
		if (locator != null && c instanceof Bounds) {
			Bounds b = (Bounds) c;
			locator.setConstraint(new Rectangle(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
		}
		getFigure().revalidate();
	}
}
