/*
 * Mirrors path points across the line y = m*x + c, or across the vertical line x = c when m is
 * positive infinity, using the superclass's path rewriting.
 */
package com.dalrono.diagram.commands;

import com.dalrono.diagram.i10n.Messages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class MirrorCommand extends AbstractPathCommand {

	private double m;
	private double c;
	
	public MirrorCommand(TransactionalEditingDomain editingDomain, IAdaptable adapter, double m, double c) {
		super(editingDomain, adapter, Messages.ElementActionMirrorTitle);
		this.m = m;
		this.c = c;
	}
	
	@Override
	protected Point enforceConstraintOnPoint(PrecisionPoint point) {
		double x = point.preciseX();
		double y = point.preciseY();
		double X,Y;
		// E.g. with c = 5, the vertical case maps (2,1) to (8,1).
		if (m==Double.POSITIVE_INFINITY) {
			//special case of a vertical mirror line x = c
			double d = c - x;
			X = 2*d + x;
			Y = y;
		} else {
			//reflect across the line y = m*x + c
			double d = (x + m*(y - c))/(1+m*m);
			// d is the x of the foot of the perpendicular from the point to the line; e.g. m=1,
			// c=0 maps (2,0) to (0,2), and m=0, c=5 maps (3,2) to (3,8).
			X = 2*d - x;
			Y = 2*d*m - y + 2*c;
		}
		return new PrecisionPoint(X,Y);

	}

}
