// Stand-in for GEF's DrawerFigure: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.internal.ui.palette.editparts;

import org.eclipse.draw2d.*;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

public class DrawerFigure extends Figure {
	private final Label title = new Label();
	private final Clickable toggle = new Clickable(title, Clickable.STYLE_TOGGLE) {
		protected void paintFigure(Graphics g) {
			g.setBackgroundColor(ColorConstants.button);
			g.fillRectangle(getBounds());
		}
	};
	private final Figure content = new Figure();

	/**
	 * The control argument goes unused. The content pane sits directly under the toggle with no
	 * scroll pane, unlike GEF's drawer figure, which scrolls its contents.
	 */
	public DrawerFigure(Control control) {
		setLayoutManager(new ToolbarLayout());
		title.setLabelAlignment(PositionConstants.LEFT);
		toggle.setBorder(new MarginBorder(2));
		content.setLayoutManager(new ToolbarLayout());
		content.setBorder(new MarginBorder(0, 8, 0, 0));
		content.setVisible(false);
		add(toggle);
		add(content);
		toggle.addChangeListener(e -> content.setVisible(toggle.isSelected()));
	}

	public Clickable getCollapseToggle() { return toggle; }

	public IFigure getContentPane() { return content; }

	public boolean isExpanded() { return toggle.isSelected(); }

	public void setExpanded(boolean expanded) { toggle.setSelected(expanded); }

	public void setTitle(String s) { title.setText(s); }

	public void setTitleIcon(Image i) { title.setIcon(i); }
}
