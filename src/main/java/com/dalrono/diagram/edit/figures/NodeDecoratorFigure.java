package com.dalrono.diagram.edit.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;

public class NodeDecoratorFigure extends Label
{

	public NodeDecoratorFigure(String s)
	{
		super(s);
		setOpaque(true);
		setTextAlignment(PositionConstants.CENTER);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		Dimension size = super.getPreferredSize(wHint, hHint);
		
		// The figure is squared to its larger side. For example, text needing 30x14 gets 30x30.
		int diameter = Math.max(size.height, size.width);
		return new Dimension(diameter, diameter);
	}

	@Override
	public void paint(Graphics graphics)
	{
		// Overriding paint draws only the text. The opaque background, border and children are not
		// painted. The text location is relative to the figure's bounds.
		graphics.translate(getBounds().x, getBounds().y);
		graphics.drawText(getText(), getTextLocation());
		graphics.translate(-getBounds().x, -getBounds().y);
	}
}
