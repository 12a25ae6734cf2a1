/*
 * Rotates path points about a fixed origin by an angle in radians, reusing the superclass's path
 * rewriting.
 */
package com.dalrono.diagram.commands;

import com.dalrono.diagram.i10n.Messages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class RotateCommand extends AbstractPathCommand {
	private Point origin;
	private double rotation;

	public RotateCommand(TransactionalEditingDomain editingDomain, IAdaptable adapter, Point origin, double rotation) {
		super(editingDomain, adapter, Messages.ElementActionRotationTitle);
		// A null origin falls back to draw2d's shared Point.SINGLETON.
		this.origin = origin == null ? Point.SINGLETON : origin;
		this.rotation = rotation;
	}

	/**
	 * Rotate the point about the origin by the rotation angle.
	 */
	@Override
	protected Point enforceConstraintOnPoint(PrecisionPoint point) {
		// The rotation works relative to the origin; with y growing downward, a positive angle
		// turns clockwise on screen, e.g. origin (0,0) and angle pi/2 map (10,0) to about (0,10).
		double x = point.preciseX() - this.origin.preciseX();
		double y = point.preciseY() - this.origin.preciseY();
		double rotatedX = x * Math.cos(rotation) - y * Math.sin(rotation);
		double rotatedY = x * Math.sin(rotation) + y * Math.cos(rotation);
		rotatedX += this.origin.preciseX();
		rotatedY += this.origin.preciseY();
		return new PrecisionPoint(rotatedX, rotatedY);
	}

}
