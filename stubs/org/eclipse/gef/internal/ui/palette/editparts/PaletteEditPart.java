// Stand-in for GEF's PaletteEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.internal.ui.palette.editparts;

import java.beans.*;
import java.util.*;
import org.eclipse.draw2d.*;
import org.eclipse.gef.palette.*;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class PaletteEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart implements PropertyChangeListener {
	private Image image;

	public PaletteEditPart(PaletteEntry entry) { setModel(entry); }

	public PaletteEntry getPaletteEntry() { return (PaletteEntry) getModel(); }

	protected IFigure createFigure() {
		Figure f = new Figure();
		f.setLayoutManager(new ToolbarLayout());
		f.setBorder(new MarginBorder(2));
		return f;
	}

	protected void createEditPolicies() {
	}

	protected List getModelChildren() {
		// Hidden entries are not filtered out here, whereas GEF shows only visible children.
		return getModel() instanceof PaletteContainer ? ((PaletteContainer) getModel()).getChildren() : Collections.EMPTY_LIST;
	}

	public void activate() {
		super.activate();
		getPaletteEntry().addPropertyChangeListener(this);
	}

	public void deactivate() {
		getPaletteEntry().removePropertyChangeListener(this);
		setImageDescriptor(null);
		super.deactivate();
	}

	/**
	 * Any property change refreshes everything here. GEF picks what to refresh from the property
	 * name.
	 */
	public void propertyChange(PropertyChangeEvent e) { refresh(); }

	public void setImageDescriptor(ImageDescriptor d) {
		Image old = image;
		image = d == null ? null : d.createImage(false);
		setImageInFigure(image);
		if (old != null)
			old.dispose();
	}

	protected void setImageInFigure(Image image) {
	}

	public boolean isSelectable() { return false; }
}
