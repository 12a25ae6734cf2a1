/*
 * A connection layer that routes all connections through one WireRouter, created lazily. When a
 * child is added or removed, each WireConnection whose bounds meet that child's bounds is asked to
 * refresh its line. Two static switches, shared by all layers, turn jump links and node links on
 * or off. A dirtied flag allows only one refresh pass until cleanLinks clears it.
 */
package com.dalrono.diagram.edit.figures;

import com.dalrono.diagram.router.WireRouter;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireConnectionLayer extends ConnectionLayer {
	
	private static boolean allowJumpLinks = true;
	private static boolean allowNodeLinks = true;
	private boolean dirtied = false;
	
	@Override
	public void paint(Graphics graphics) {
		graphics.setAdvanced(true);
		super.paint(graphics);
	}
	
	public void add(IFigure figure, Object constraint, int index) {
		super.add(figure, constraint, index);
		dirtyLinks(figure.getBounds());
	}
	
	public void remove(IFigure figure) {
		super.remove(figure);
		// Uses the removed figure's bounds so that wires which crossed it get redrawn.
		dirtyLinks(figure.getBounds());
	}
	
	public static boolean shouldJumpLinks() {
		return allowJumpLinks;
	}
	
	public static boolean showNodeLinks() {
		return allowNodeLinks;
	}
	
	public static void setJumpLinks(boolean set) {
		allowJumpLinks = set;
	}
	
	public static void setShowNodeLinks(boolean set) {
		allowNodeLinks = set;
	}
	
	public void cleanLinks() {
		 dirtied = false;
	}
	
	@SuppressWarnings("unchecked")
	public void dirtyLinks(Rectangle region) {
		// Does nothing if a pass has already run since the last cleanLinks, or if both jump links
		// and node links are turned off.
		if(dirtied || (!shouldJumpLinks() && !showNodeLinks())) return;
		List<IFigure> children = this.getChildren();
		ListIterator<IFigure> childIter = children.listIterator();
		while(childIter.hasNext()) {
			IFigure poly = childIter.next();
			if(poly instanceof WireConnection) {
				if(poly.getBounds().intersects(region)) {
					((WireConnection)poly).refreshLine();
				}
			}
		}
		dirtied = true;
	}
	
	/**
	 * Returns the WireRouter of this layer instead of the default router.
	 * @return connection router that is being used by the connection routing system.
	 */
	@Override
	public ConnectionRouter getConnectionRouter() {
		return getWireRouter();
	}

	private ConnectionRouter wireRouter = null;
	/**
	 * The router is created on the first request and reused afterwards, so the layer keeps a
	 * single router.
	 */
	public ConnectionRouter getWireRouter() {
		if(wireRouter == null)
			wireRouter = new WireRouter();
		
		return wireRouter;
	}
	
}
