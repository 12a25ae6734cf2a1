// Stand-in for GEF's ToolEntryEditPart: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.internal.ui.palette.editparts;

import org.eclipse.draw2d.*;
import org.eclipse.gef.palette.*;
import org.eclipse.gef.ui.palette.*;
import org.eclipse.swt.graphics.Image;

public class ToolEntryEditPart extends PaletteEditPart {
	private final Label label = new Label();

	public ToolEntryEditPart(PaletteEntry entry) { super(entry); }

	private PaletteViewer viewer() { return (PaletteViewer) getViewer(); }

	/**
	 * GEF builds a Toggle subclass with its own button model for a tool entry. This stub returns a
	 * plain Clickable wrapped around the label.
	 */
	protected IFigure createFigure() {
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setBorder(new MarginBorder(2));
		Clickable b = new Clickable(label);
		b.addChangeListener(e -> {
			if (b.isSelected() && viewer().getActiveTool() != getModel())
				viewer().setActiveTool((ToolEntry) getModel());
		});
		return b;
	}

	protected void refreshVisuals() {
		PaletteEntry e = getPaletteEntry();
		PaletteViewerPreferences p = viewer().getPaletteViewerPreferences();
		label.setText(p.getLayoutSetting() == PaletteViewerPreferences.LAYOUT_ICONS ? "" : e.getLabel());
		getFigure().setToolTip(e.getDescription() == null ? null : new Label(e.getDescription()));
		setImageDescriptor(p.useLargeIcons() ? e.getLargeIcon() : e.getSmallIcon());
		((Clickable) getFigure()).setSelected(viewer().getActiveTool() == e);
	}

	protected void setImageInFigure(Image image) { label.setIcon(image); }
}
