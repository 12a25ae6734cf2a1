/*
 * Places a border item centred on a fixed point of a parent ElementFigure. That point is copied
 * from one of the parent's handle points and kept in x and y relative to the parent border's
 * top-left corner. relocate, getAbsolutePoint and getCurrentSideOfParent all translate it into
 * parent-border coordinates first. Equality and hashing use the point together with the parent
 * figure's identity.
 */
package com.dalrono.diagram.edit.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemLocator;

public class TerminalLocator extends BorderItemLocator {
	
	private int x, y;

    /**
     * WEST is only the starting side handed to BorderItemLocator, and setIndex then sets the real
     * position; the parent must be an ElementFigure, and index must be a valid handle-point index.
     */
    public TerminalLocator(IFigure parentFigure, int index) {
        super(PositionConstants.WEST, parentFigure);
    	setIndex(index);
    }

    @Override
    public void relocate(IFigure borderItem) {
    	Rectangle parentRect = this.getParentBorder();
		Point referencePoint = this.getReferencePoint();
    	referencePoint = referencePoint.getTranslated(parentRect.x, parentRect.y); // relative to the parent border's top-left corner
    	final Dimension borderItemSize = this.getSize(borderItem);
    	// Centres the item on the point: a 10x10 item at point (40,20) gets its top-left corner at
    	// (35,15).
    	Point borderItemLocation = new Point(
    		referencePoint.x-(borderItemSize.width/2),
    		referencePoint.y-(borderItemSize.height/2)
    	);
	    final Rectangle bounds = new Rectangle(borderItemLocation,
		    borderItemSize);
	    borderItem.setBounds(bounds);
    }

    public Point getAbsolutePoint() {
    	Rectangle parentRect = this.getParentBorder();
		Point referencePoint = this.getReferencePoint();
    	referencePoint = referencePoint.getTranslated(parentRect.x, parentRect.y);
    	return referencePoint;
    }
    
    @Override
    public int getCurrentSideOfParent() {
    	Rectangle parentRect = this.getParentBorder();
		Point referencePoint = this.getReferencePoint();
    	referencePoint = referencePoint.getTranslated(parentRect.x, parentRect.y);
    	Point centerPoint = parentRect.getCenter();
    	// Whichever offset from the centre is larger decides the side, and a tie goes to NORTH or
    	// SOUTH; for example, with the centre at (50,50) and the point at (0,40), dx=50 and dy=10,
    	// so the result is WEST.
    	int dx = Math.abs(referencePoint.x - centerPoint.x);
    	int dy = Math.abs(referencePoint.y - centerPoint.y);
    	if(dx>dy) {
    		if(referencePoint.x<centerPoint.x) {
    			return PositionConstants.WEST;
    		} else {
    			return PositionConstants.EAST;
    		}
    	} else {
    		if(referencePoint.y<centerPoint.y) {
    			return PositionConstants.NORTH;
    		} else {
    			return PositionConstants.SOUTH;
    		}
    	}
    }
    
	public Point getAnchorLocation() {
		Rectangle parentRect = getParentFigure().getBounds();
    	int offset = 0;
		Point referencePoint = this.getReferencePoint().translate(offset, offset);

		// The shared Rectangle.SINGLETON serves as scratch space: the parent bounds are converted
		// to absolute coordinates and then shifted by the reference point, giving the point's
		// absolute location.
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(parentRect);
		getParentFigure().translateToAbsolute(r);
		r.translate(referencePoint);
		return r.getLocation();
	}
    
    protected void setIndex(int index) {
    	// The parent's handle point at the given index becomes the reference location
    	PointList points = ((ElementFigure)getParentFigure()).getHandlePoints();
    	Point point = points.getPoint(index);
    	this.x = point.x;
    	this.y = point.y;
    	
    }
    
	/**
	 * A fresh point is built on every call, so callers can translate the result without changing x
	 * and y.
	 */
	public Point getReferencePoint() {
		return new PrecisionPoint(x, y);
	}
	
	/**
	 * Moving the point changes equals and hashCode, so a locator held in a hash-based collection
	 * must be removed before this call and added back after it.
	 */
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public boolean equals(Object o) {
		if(o instanceof TerminalLocator) {
			TerminalLocator other = (TerminalLocator) o;
			if(other.x == x && other.y == y && other.getParentFigure() == this.getParentFigure()) {
				return true;
			}
		}
		return false;
	}
	
	public int hashCode() {
		// Matches equals: the same x, y and parent figure always give the same value.
		return (x*43 + y*47) ^ getParentFigure().hashCode();
	}
	
	public String toString() {
		return "TerminalLocator[" + x + ", " + y +"]";
	}

}
