/*
 * Places border items around a parent figure, giving each one a side that no sibling in the border
 * container already holds. relocate picks the side with calculatePreferredSide, computes the
 * position with getPreferredLocation, sets the bounds, and records the side the item ended up on.
 * Recording that side is what later calls for sibling items read to see which sides are taken.
 */
package com.dalrono.diagram.edit.figures;

import java.util.ArrayList;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemLocator;

public class CompartmentLocator extends BorderItemLocator
{
	private IFigure borderContainer;

	public CompartmentLocator(IFigure parentFigure, IFigure borderContainer)
	{
		super(PositionConstants.WEST, parentFigure);

		setBorderContainer(borderContainer);
		// A negative offset pushes items outward: for a parent at x=100, width 50 and an item 20
		// wide, WEST gives x=100-20-5=75 and EAST gives x=100+50+5=155.
		setBorderItemOffset(new Dimension(-5, -5));
	}

	@Override
	public void relocate(org.eclipse.draw2d.IFigure borderItem)
	{
		// Get the preferred side
		int preferredSide = calculatePreferredSide(borderItem);
		setPreferredSideOfParent(preferredSide);
		// Get the preferred location based on preferredSide and borderItemSize
		Dimension size = getSize(borderItem);
		Point ptNewLocation = getPreferredLocation(preferredSide, borderItem);
		// Locate the borderItem
		borderItem.setBounds(new Rectangle(ptNewLocation, size));
		// The stored side is the one closest to the final bounds, which is what siblings check in
		// calculatePreferredSide.
		setCurrentSideOfParent(findClosestSideOfParent(new Rectangle(ptNewLocation, size), getParentBorder()));
	}

	protected int calculatePreferredSide(IFigure borderItem)
	{
		// List order is the priority: top, then right, bottom, left.
		ArrayList<Integer> positions = new ArrayList<Integer>();
		positions.add(PositionConstants.TOP);
		positions.add(PositionConstants.RIGHT);
		positions.add(PositionConstants.BOTTOM);
		positions.add(PositionConstants.LEFT);

		ArrayList<Integer> removals = new ArrayList<Integer>();

		// Check what sides are already used
		IFigure container = getBorderContainer();
		for (IFigure figure : container.getChildren())
		{
			if (figure != borderItem)
			{
				// Every other child of the container must have a BorderItemLocator constraint, or
				// this cast fails.
				BorderItemLocator locator = (BorderItemLocator) container.getLayoutManager().getConstraint(figure);

				for (int i = 0; i < positions.size(); i++)
				{
					int position = positions.get(i);
					if (position == locator.getCurrentSideOfParent())
						removals.add(locator.getCurrentSideOfParent());
				}
			}
		}

		// Remove the used ones
		for (Integer removal : removals)
			positions.remove(removal);

		// Return the first available, or default
		if (positions.size() > 0)
			return positions.get(0);
		else
			return PositionConstants.NORTH;
	}

	@Override
	protected Point getPreferredLocation(int side, IFigure borderItem)
	{
		Rectangle bounds = getParentBorder();
		double parentFigureWidth = bounds.width;
		double parentFigureHeight = bounds.height;
		double parentFigureX = bounds.x;
		double parentFigureY = bounds.y;
		double x = parentFigureX;
		double y = parentFigureY;

		Dimension borderItemSize = getSize(borderItem);

		// Each side centres the item along that edge: parent y=0, height 100 and item height 20
		// give y=0+50-10=40 for west and east.
		if (side == PositionConstants.WEST)
		{
			x = parentFigureX - borderItemSize.width + getBorderItemOffset().width;
			y += (parentFigureHeight / 2.0) - (borderItemSize.height / 2.0);

		}
		else if (side == PositionConstants.EAST)
		{
			x = parentFigureX + parentFigureWidth - getBorderItemOffset().width;
			y += (parentFigureHeight / 2.0) - (borderItemSize.height / 2.0);
		}
		else if (side == PositionConstants.NORTH)
		{
			x = x + (parentFigureWidth / 2.0) - (borderItemSize.width / 2.0);
			y = parentFigureY - borderItemSize.height + getBorderItemOffset().height;
		}
		else if (side == PositionConstants.SOUTH)
		{
			x += (parentFigureWidth / 2.0) - (borderItemSize.width / 2.0);
			y = parentFigureY + parentFigureHeight - getBorderItemOffset().height;
		}

		return new PrecisionPoint(x, y);
	}

	/**
	 * The container whose children are checked for taken sides.
	 */
	public IFigure getBorderContainer()
	{
		return borderContainer;
	}

	public void setBorderContainer(IFigure borderContainer)
	{
		this.borderContainer = borderContainer;
	}
}
