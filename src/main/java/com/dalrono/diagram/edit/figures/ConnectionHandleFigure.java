/*
 * Paints a connection handle as a fillGreen circle, sized by default to
 * TerminalFigure.DEFAULT_SIZE unless a size is passed in.
 */
package com.dalrono.diagram.edit.figures;

import com.dalrono.diagram.constants.ColorConstants;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.swt.graphics.Color;

public class ConnectionHandleFigure extends DefaultSizeNodeFigure
{
	public ConnectionHandleFigure()
	{
		super(TerminalFigure.DEFAULT_SIZE);
	}

	public ConnectionHandleFigure(Dimension defSize)
	{
		super(defSize);
	}

	public ConnectionHandleFigure(int width, int height)
	{
		super(width, height);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	@Override
	protected void paintFigure(Graphics graphics)
	{
		// The same color is used for outline and fill, so the outline does not show as a separate
		// edge.
		Color color = ColorConstants.fillGreen;
		// The oval always uses the default size at the figure's location, never the figure's
		// current size.
		Rectangle rect = new Rectangle(getBounds().getLocation(), this.getDefaultSize());

		graphics.setForegroundColor(color);
		graphics.setBackgroundColor(color);
		graphics.drawOval(rect);
		graphics.fillOval(rect);
	}
}
