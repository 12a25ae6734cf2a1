// Stand-in for GEF's DrawerEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.internal.ui.palette.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.swt.graphics.Image;

public class DrawerEditPart extends PaletteEditPart {
	public DrawerEditPart(PaletteDrawer drawer) { super(drawer); }

	/**
	 * The drawer here is only open or closed. GEF's drawer can also be pinned open, and this stub
	 * keeps no pinned state.
	 */
	public IFigure createFigure() {
		DrawerFigure f = new DrawerFigure(getViewer().getControl());
		f.setExpanded(((PaletteDrawer) getModel()).getInitialState() != PaletteDrawer.INITIAL_STATE_CLOSED);
		return f;
	}

	private DrawerFigure drawer() { return (DrawerFigure) getFigure(); }

	public IFigure getContentPane() { return drawer().getContentPane(); }

	public boolean isExpanded() { return drawer().isExpanded(); }

	public void setExpanded(boolean expanded) { drawer().setExpanded(expanded); }

	protected void refreshVisuals() {
		drawer().setTitle(getPaletteEntry().getLabel());
		setImageDescriptor(getPaletteEntry().getSmallIcon());
	}

	protected void setImageInFigure(Image image) { drawer().setTitleIcon(image); }
}
