/*
 * Draws an element from a list of Path objects, each turned into an SWT path that is filled or
 * stroked according to its own flag. The preferred size is the union of the path bounds plus line
 * insets, and getHandlePoints flattens every path's point data into one point list. setPaths
 * stores the given list itself, and null paths make the figure fall back to the plain Shape
 * behaviour.
 */
package com.dalrono.diagram.edit.figures;

import com.dalrono.library.model.notation.diagram.Path;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PrecisionPointList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.PathData;
import org.eclipse.ui.PlatformUI;

public class ElementFigure extends Shape
{
	private List<Path> paths;

	@Override
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		if (paths != null)
		{
			Rectangle bounds = null;

			for (Path path : paths)
			{
				// Example: a path bounded by 0,0,40,20 with line width 1 gives inset 2, expanded
				// to 44x24 here; the final size expand below adds 2 more, giving 46x26.
				int lineInset = 2 * Math.max(1, getLineWidth());

				// Just for getting the bounds of this shape
				org.eclipse.swt.graphics.Path swtPath = new org.eclipse.swt.graphics.Path(
						PlatformUI.getWorkbench().getDisplay(), path.getData());

				float[] arr = new float[4];
				swtPath.getBounds(arr);
				// The SWT path holds a native resource, so it is disposed as soon as its bounds
				// are read.
				swtPath.dispose();

				// Expand the rect
				PrecisionRectangle newBounds = new PrecisionRectangle(arr[0], arr[1], arr[2], arr[3]);
				newBounds.expand(lineInset, lineInset);

				// Union the rects
				if (bounds == null)
					bounds = newBounds;
				else
					bounds.union(newBounds);
			}

			if (bounds != null)
			{
				int lineInset = 2 * Math.max(1, getLineWidth());
				Dimension size = bounds.getSize();
				return size.expand(lineInset, lineInset);
			}
		}
		// Reached when paths is null or empty.
		return super.getPreferredSize(wHint, hHint);
	}

	/**
	 * Left empty because outlineShape fills or strokes each path according to its own fill flag.
	 */
	@Override
	protected void fillShape(Graphics graphics)
	{
	}

	@Override
	protected void outlineShape(Graphics g)
	{
		if (paths != null)
		{
			// pushState and popState restore antialias, fill rule and translation for the figures
			// painted later.
			g.pushState();

			g.setAntialias(SWT.ON);
			g.setAdvanced(true);
			g.setFillRule(SWT.FILL_EVEN_ODD);

			// Required to translate scaled graphic to current bounds
			Rectangle clipArea = getBounds();
			// Path coordinates are relative to the figure's top-left, so the graphics are moved
			// there first.
			g.translate(clipArea.getLocation());
			for (Path path : paths)
			{
				// Create a new path for fill/draw, then dispose at end
				org.eclipse.swt.graphics.Path swtPath = new org.eclipse.swt.graphics.Path(
						PlatformUI.getWorkbench().getDisplay(), path.getData());

				if (path.isFill())
					g.fillPath(swtPath);
				else
					g.drawPath(swtPath);

				swtPath.dispose();
			}
			g.setAntialias(SWT.OFF);

			g.popState();
		}
	}

	@Override
	protected boolean useLocalCoordinates()
	{
		return true;
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	public void setPaths(List<Path> paths)
	{
		this.paths = paths;
	}

	public List<Path> getPathData()
	{
		return paths;
	}

	public PointList getHandlePoints()
	{
		if (paths != null)
		{
			List<Float> points = new ArrayList<>();

			for (Path path : paths)
			{
				PathData data = path.getData();
				for (float p : data.points)
					points.add(p);
			}

			// Path points are interleaved x,y floats; two paths of two points each give 8 doubles,
			// which become 4 points.
			return new PrecisionPointList(convertFloatsToDoubles(points));
		}

		return new PointList();
	}

	private double[] convertFloatsToDoubles(List<Float> input)
	{
		if (input == null)
			return null;

		double[] output = new double[input.size()];
		for (int i = 0; i < input.size(); i++)
		{
			output[i] = input.get(i);
		}
		return output;
	}

}
