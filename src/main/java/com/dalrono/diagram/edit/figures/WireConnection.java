package com.dalrono.diagram.edit.figures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A wire. Where it crosses other wires of its {@link WireConnectionLayer} it can draw jump links,
 * and where its end meets another wire's end it draws a node dot.
 */
public class WireConnection extends PolylineConnection {

	/** Half the width of a jump link and its height; also the room kept around the line. */
	private static final int JUMP = 5;

	/** Jump link status flags: jumps over the wires below this one, or under those above. */
	private static final int BELOW = 16384, ABOVE = 32768;

	private boolean jumpLinks;

	private int jumpStatus;

	private boolean curved, angleIn, onBottom, tunnel;

	/**
	 * Turns jump links on or off.
	 */
	public void setJumpLinks(boolean on) {
		jumpLinks = on;
		refreshLine();
	}

	/**
	 * Sets how jump links look.
	 * 
	 * @param status 16384 below, 32768 above, or both added
	 * @param curved semicircles
	 * @param angleIn slanted sides, when not curved; square otherwise
	 * @param onBottom jumps on the other side of the line
	 * @param tunnel a gap in the line instead of a jump
	 */
	public void setJumpLinksStyles(int status, boolean curved, boolean angleIn, boolean onBottom, boolean tunnel) {
		this.jumpStatus = status;
		this.curved = curved;
		this.angleIn = angleIn;
		this.onBottom = onBottom;
		this.tunnel = tunnel;
		refreshLine();
	}

	/**
	 * Repaints the line, as its crossings with other wires may have changed.
	 */
	public void refreshLine() {
		repaint();
		bounds = null;
		repaint();
	}

	/**
	 * Other wires overlapping the old or new place refresh their jump links.
	 */
	@Override
	public void setPoints(PointList points) {
		Rectangle old = getBounds().getCopy();
		super.setPoints(points);
		if (getParent() instanceof WireConnectionLayer) {
			WireConnectionLayer layer = (WireConnectionLayer) getParent();
			layer.cleanLinks();
			layer.dirtyLinks(old.union(getBounds()));
		}
	}

	/**
	 * The line's bounds with room for jump links and node dots.
	 */
	@Override
	public Rectangle getBounds() {
		if (bounds == null) {
			super.getBounds();
			bounds.expand(JUMP, JUMP);
		}
		return bounds;
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		PointList points = getPoints();
		if (points.size() < 2) {
			return;
		}
		List<?> wires = getParent() == null ? Collections.emptyList() : getParent().getChildren();
		double[] shape = tunnel ? new double[] { -1, 0 } : curved ? SEMICIRCLE : angleIn ? ANGLED : SQUARE;
		PointList line = new PointList();
		line.addPoint(points.getFirstPoint());
		for (int i = 1; i < points.size(); i++) {
			Point a = points.getPoint(i - 1), b = points.getPoint(i);
			List<Double> crossings = jumpLinks && WireConnectionLayer.shouldJumpLinks()
					? getCrossings(a, b, wires) : Collections.<Double>emptyList();
			double length = a.getDistance(b), dx = (b.x - a.x) / length, dy = (b.y - a.y) / length;
			// The jump's side: up for horizontal lines and left for vertical ones, unless on bottom.
			double nx = dy, ny = -dx;
			if ((ny > 0 || (ny == 0 && nx > 0)) != onBottom) {
				nx = -nx;
				ny = -ny;
			}
			for (double t : crossings) {
				double cx = a.x + t * (b.x - a.x), cy = a.y + t * (b.y - a.y);
				for (int k = 0; k < shape.length; k += 2) {
					line.addPoint((int) Math.round(cx + (dx * shape[k] + nx * shape[k + 1]) * JUMP),
							(int) Math.round(cy + (dy * shape[k] + ny * shape[k + 1]) * JUMP));
				}
				if (tunnel) {
					graphics.drawPolyline(line);
					line = new PointList();
					line.addPoint((int) Math.round(cx + dx * JUMP), (int) Math.round(cy + dy * JUMP));
				}
			}
			line.addPoint(b);
		}
		graphics.drawPolyline(line);
		if (WireConnectionLayer.showNodeLinks()) {
			graphics.setBackgroundColor(getForegroundColor());
			for (Point end : new Point[] { points.getFirstPoint(), points.getLastPoint() }) {
				if (isNode(end, wires)) {
					graphics.fillOval(end.x - 3, end.y - 3, 7, 7);
				}
			}
		}
	}

	/** Jump shapes as (along, across) pairs in units of JUMP, from before to after the crossing. */
	private static final double[] SQUARE = { -1, 0, -1, 1, 1, 1, 1, 0 }, ANGLED = { -1, 0, -0.5, 1, 0.5, 1, 1, 0 },
			SEMICIRCLE = new double[14];

	static {
		for (int k = 0; k < 7; k++) {
			SEMICIRCLE[2 * k] = -Math.cos(k * Math.PI / 6);
			SEMICIRCLE[2 * k + 1] = Math.sin(k * Math.PI / 6);
		}
	}

	/**
	 * Where segment a-b crosses the wires it jumps, as sorted fractions of its length, each far
	 * enough from its ends and from the one before for a whole jump.
	 */
	private List<Double> getCrossings(Point a, Point b, List<?> wires) {
		List<Double> result = new ArrayList<Double>();
		double length = a.getDistance(b);
		int index = wires.indexOf(this);
		for (int w = 0; w < wires.size(); w++) {
			// Later children paint above earlier ones.
			int flag = w < index ? ABOVE : BELOW;
			if (w == index || !(wires.get(w) instanceof WireConnection) || (jumpStatus & flag) == 0) {
				continue;
			}
			PointList other = ((WireConnection) wires.get(w)).getPoints();
			for (int i = 1; i < other.size(); i++) {
				Point p = other.getPoint(i - 1), q = other.getPoint(i);
				double den = (double) (b.x - a.x) * (q.y - p.y) - (double) (b.y - a.y) * (q.x - p.x);
				if (den == 0) {
					continue;
				}
				double t = ((p.x - a.x) * (q.y - p.y) - (p.y - a.y) * (q.x - p.x)) / den;
				double u = ((p.x - a.x) * (b.y - a.y) - (p.y - a.y) * (b.x - a.x)) / den;
				if (u > 0 && u < 1 && t * length > JUMP && (1 - t) * length > JUMP) {
					result.add(t);
				}
			}
		}
		Collections.sort(result);
		for (int i = result.size() - 1; i > 0; i--) {
			if ((result.get(i) - result.get(i - 1)) * length < 2 * JUMP) {
				result.remove(i);
			}
		}
		return result;
	}

	/**
	 * Whether another wire of the layer ends where this one does.
	 */
	private boolean isNode(Point end, List<?> wires) {
		for (Object wire : wires) {
			if (wire != this && wire instanceof WireConnection) {
				PointList other = ((WireConnection) wire).getPoints();
				if (end.equals(other.getFirstPoint()) || end.equals(other.getLastPoint())) {
					return true;
				}
			}
		}
		return false;
	}
}
