// Stand-in for draw2d's RectangleFigure: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;

public class RectangleFigure extends Shape {
	protected void fillShape(Graphics graphics) { graphics.fillRectangle(getBounds()); }

	protected void outlineShape(Graphics graphics) {
		int lw = Math.max(1, getLineWidth()), a = lw / 2;
		Rectangle r = getBounds();
		graphics.drawRectangle(r.x + a, r.y + a, r.width - lw, r.height - lw);
	}
}
