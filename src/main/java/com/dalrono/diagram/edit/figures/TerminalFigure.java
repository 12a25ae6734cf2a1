/*
 * Defines a small node figure, 10 by 10 by default, whose painting only turns on anti-aliasing and
 * advanced mode and draws nothing itself. Every anchor lookup, whatever point or terminal is asked
 * for, builds a new anchor that places connections at the figure's centre in absolute coordinates.
 */
package com.dalrono.diagram.edit.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.swt.SWT;

public class TerminalFigure extends DefaultSizeNodeFigure {
	
	/**
	 * Shared by every instance built with the no-argument constructor.
	 */
	public static Dimension DEFAULT_SIZE = new Dimension(10,10);

	public TerminalFigure() {
		super(DEFAULT_SIZE);
	}

	public TerminalFigure(int width, int height) {
		super(width, height);
	}
	
	public void paintFigure(Graphics graphics) {
		graphics.setAntialias(SWT.ON);
		graphics.setAdvanced(true);
	}

	protected ConnectionAnchor createDefaultAnchor() {
		return new TerminalAnchor(this);
	}
	
	/**
	 * The requested point is ignored, so a connection always attaches at the centre wherever it
	 * was dropped.
	 */
	protected ConnectionAnchor createAnchor(PrecisionPoint p) {
		return createDefaultAnchor();
	}
	
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		return createDefaultAnchor();
	}
	
	public ConnectionAnchor getConnectionAnchor(String terminal) {
		return createDefaultAnchor();
	}
	
	public static class TerminalAnchor extends AbstractConnectionAnchor {

		public TerminalAnchor(IFigure owner) {
			super(owner);
		}

		@Override
		public Point getLocation(Point reference) {
			// Takes the centre of the owner's bounds and converts it to absolute coordinates; the
			// reference point is ignored, so connections from any direction end at the same spot.
			Point ref = getOwner().getBounds().getCenter();
			getOwner().translateToAbsolute(ref);
			return ref;
		}
		
	}


}
