// Stand-in for GEF's PaletteViewer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.SimpleRootEditPart;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.palette.*;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.*;

public class PaletteViewer extends ScrollingGraphicalViewer {
	private ToolEntry active;
	private PaletteCustomizer customizer;
	private PaletteCustomizerDialog dialog;
	private PaletteViewerPreferences prefs;

	public PaletteViewer() {
		setRootEditPart(new SimpleRootEditPart());
		setEditPartFactory(new PaletteEditPartFactory());
	}

	protected void hookControl() {
		MenuManager m = new MenuManager();
		m.add(new Action(PaletteMessages.MENU_OPEN_CUSTOMIZE_DIALOG) {
			public void run() {
				if (getCustomizer() != null)
					getCustomizerDialog().open();
			}
		});
		setContextMenu(m);
	}

	public void setPaletteRoot(PaletteRoot root) { setContents(root); }

	public PaletteRoot getPaletteRoot() { return getContents() == null ? null : (PaletteRoot) getContents().getModel(); }

	public ToolEntry getActiveTool() { return active; }

	public void setActiveTool(ToolEntry entry) {
		active = entry;
		for (Object p : getEditPartRegistry().values())
			if (p instanceof EditPart && ((EditPart) p).getModel() instanceof ToolEntry)
				((EditPart) p).refresh();
		// The edit domain is told directly; GEF's PaletteViewer instead notifies the
		// PaletteListeners added through addPaletteListener, which this class does not offer.
		if (getEditDomain() != null)
			getEditDomain().handlePaletteToolChanged();
	}

	public PaletteViewerPreferences getPaletteViewerPreferences() {
		if (prefs == null)
			prefs = new DefaultPaletteViewerPreferences(InternalGEFPlugin.getDefault().getPreferenceStore());
		return prefs;
	}

	public PaletteCustomizer getCustomizer() { return customizer; }

	public void setCustomizer(PaletteCustomizer c) { customizer = c; }

	public PaletteCustomizerDialog getCustomizerDialog() {
		if (dialog == null)
			dialog = new PaletteCustomizerDialog(getControl().getShell(), getCustomizer(), getPaletteRoot());
		return dialog;
	}
}
