/*
 * Wraps an ElementFigure as a bordered node whose handle bounds cover its terminal positions
 * instead of the main figure's area.
 */
package com.dalrono.diagram.edit.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.handles.HandleBounds;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderedNodeFigure;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PrecisionPointList;

public class ElementBorderedNodeFigure extends BorderedNodeFigure implements HandleBounds
{
	public ElementBorderedNodeFigure(ElementFigure mainFigure)
	{
		super(mainFigure);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.handles.HandleBounds#getHandleBounds()
	 */
	@Override
	public Rectangle getHandleBounds()
	{
		IFigure borderItemContainer = getBorderItemContainer();

		PrecisionPointList points = new PrecisionPointList();
		// Only TerminalFigure children count, and their constraints must be TerminalLocator or the
		// cast fails.
		for (IFigure childFigure : borderItemContainer.getChildren())
		{
			if (childFigure instanceof TerminalFigure)
			{
				TerminalLocator constraint = (TerminalLocator) borderItemContainer.getLayoutManager()
						.getConstraint(childFigure);
				points.addPoint(constraint.getAbsolutePoint());
			}
		}

		Rectangle rect = points.getBounds();
		// Width and height are at least 1, so a single terminal, whose points give zero size,
		// still yields a 1x1 rectangle.
		return new Rectangle(rect.getLocation(), new Dimension(Math.max(1, rect.width), Math.max(1, rect.height)));
	}
}
