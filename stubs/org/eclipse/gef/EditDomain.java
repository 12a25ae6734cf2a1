// Stand-in for GEF's EditDomain: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.*;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.swt.events.*;

public class EditDomain {
	private CommandStack commandStack = new CommandStack();
	private Tool activeTool, defaultTool;
	private PaletteViewer paletteViewer;
	private PaletteRoot paletteRoot;

	public EditDomain() { loadDefaultTool(); }

	/**
	 * This only sets the viewer's domain. GEF's EditDomain also keeps the viewer in its list and
	 * routes its mouse and key events to the active tool, and this stub has no methods for that.
	 */
	public void addViewer(EditPartViewer viewer) { viewer.setEditDomain(this); }

	public CommandStack getCommandStack() { return commandStack; }

	public Tool getActiveTool() { return activeTool; }

	public void setActiveTool(Tool tool) {
		if (activeTool != null)
			activeTool.deactivate();
		activeTool = tool;
		if (tool != null) {
			tool.setEditDomain(this);
			tool.activate();
		}
	}

	public Tool getDefaultTool() {
		if (defaultTool == null)
			defaultTool = new SelectionTool();
		return defaultTool;
	}

	public void loadDefaultTool() {
		setActiveTool(null);
		ToolEntry e = paletteRoot == null ? null : paletteRoot.getDefaultEntry();
		if (paletteViewer != null && e != null)
			paletteViewer.setActiveTool(e);
		else
			setActiveTool(getDefaultTool());
	}

	public void handlePaletteToolChanged() {
		ToolEntry e = paletteViewer.getActiveTool();
		setActiveTool(e != null ? e.createTool() : getDefaultTool());
	}

	public PaletteViewer getPaletteViewer() { return paletteViewer; }

	public void setPaletteViewer(PaletteViewer viewer) {
		paletteViewer = viewer;
		viewer.setEditDomain(this);
		setPaletteRoot(paletteRoot);
	}

	public void setPaletteRoot(PaletteRoot root) {
		paletteRoot = root;
		if (paletteViewer != null && root != null) {
			paletteViewer.setPaletteRoot(root);
			loadDefaultTool();
		}
	}
}
