// Stand-in for GMF's ConstrainedToolbarLayout (draw2d.ui): GMF's runtime is not served. A toolbar
// layout whose children shrink along the major axis to fit the parent.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConstrainedToolbarLayout extends ToolbarLayout {

	@Override
	public void layout(IFigure parent) {
		super.layout(parent);
		List<IFigure> children = new ArrayList<>();
		int used = 0;
		for (IFigure c : parent.getChildren())
			if (c.isVisible()) {
				children.add(c);
				used += horizontal ? c.getBounds().width : c.getBounds().height;
			}
		Rectangle ca = parent.getClientArea();
		int room = (horizontal ? ca.width : ca.height) - spacing * Math.max(0, children.size() - 1);
		if (used <= room || used == 0)
			return;
		double factor = Math.max(0, room) / (double) used;
		int pos = horizontal ? ca.x : ca.y;
		for (IFigure c : children) {
			Rectangle b = c.getBounds().getCopy();
			if (horizontal) {
				b.x = pos;
				b.width = (int) (b.width * factor);
				pos += b.width + spacing;
			} else {
				b.y = pos;
				b.height = (int) (b.height * factor);
				pos += b.height + spacing;
			}
			c.setBounds(b);
		}
	}
}
