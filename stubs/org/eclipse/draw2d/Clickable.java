// Stand-in for draw2d's Clickable: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.*;

public class Clickable extends Figure {
	public static final int STYLE_BUTTON = Integer.MIN_VALUE, STYLE_TOGGLE = 1;
	private final boolean toggle;
	private boolean selected, armed;
	private final List<ChangeListener> listeners = new ArrayList<>();

	public Clickable(IFigure contents) { this(contents, STYLE_BUTTON); }

	public Clickable(IFigure contents, int style) {
		toggle = (style & STYLE_TOGGLE) != 0;
		setLayoutManager(new StackLayout());
		if (contents != null)
			add(contents);
		addMouseListener(new MouseListener() {
			public void mousePressed(MouseEvent me) { armed = me.button == 1; }

			public void mouseReleased(MouseEvent me) {
				// Unlike draw2d, a plain button is selected by its first click here and stays
				// selected. In draw2d only a toggle's selection changes on a click.
				if (armed && containsPoint(me.x, me.y))
					setSelected(!toggle || !selected);
				armed = false;
			}
		});
	}

	public boolean isSelected() { return selected; }

	public void setSelected(boolean value) {
		if (value == selected)
			return;
		selected = value;
		repaint();
		for (ChangeListener l : new ArrayList<>(listeners))
			l.handleStateChanged(new ChangeEvent(this, "selected"));
	}

	public void addChangeListener(ChangeListener l) { listeners.add(l); }

	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (selected) {
			graphics.setBackgroundColor(ColorConstants.menuBackgroundSelected);
			graphics.setAlpha(80);
			graphics.fillRectangle(getBounds());
		}
	}
}
