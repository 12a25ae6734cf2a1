// Stand-in for GEF's AbstractTool: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.tools;

import java.util.Map;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.*;
import org.eclipse.swt.graphics.Cursor;

public abstract class AbstractTool implements Tool, RequestConstants {
	public static final Object PROPERTY_UNLOAD_WHEN_FINISHED = "unloadWhenFinished";
	private static final int DRAG_THRESHOLD = 5;
	private EditDomain domain;
	private EditPartViewer viewer;
	private boolean unload = true, dragging;
	private Point start = new Point(), location = new Point();
	private int stateMask;
	private Cursor defaultCursor, disabledCursor;
	private Command command;

	public void activate() {
		dragging = false;
		command = null;
	}

	public void deactivate() {
		setCursor(null);
		viewer = null;
	}

	public void setEditDomain(EditDomain domain) { this.domain = domain; }

	protected EditDomain getDomain() { return domain; }

	public void setViewer(EditPartViewer viewer) { this.viewer = viewer; }

	protected EditPartViewer getCurrentViewer() { return viewer; }

	public void setProperties(Map properties) {
		if (properties != null)
			properties.forEach(this::applyProperty);
	}

	protected void applyProperty(Object key, Object value) {
		if (PROPERTY_UNLOAD_WHEN_FINISHED.equals(key) && value instanceof Boolean)
			unload = (Boolean) value;
	}

	public void setDefaultCursor(Cursor c) { defaultCursor = c; }

	public void setDisabledCursor(Cursor c) { disabledCursor = c; }

	protected void refreshCursor() {
		setCursor(command != null && command.canExecute() ? defaultCursor : disabledCursor);
	}

	private void setCursor(Cursor c) {
		if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed())
			viewer.getControl().setCursor(c);
	}

	protected Command getCurrentCommand() { return command; }

	protected void setCurrentCommand(Command c) { command = c; }

	protected void executeCurrentCommand() {
		if (command != null && command.canExecute())
			domain.getCommandStack().execute(command);
		command = null;
	}

	protected Point getLocation() { return location.getCopy(); }

	protected Dimension getDragMoveDelta() { return new Dimension(location.x - start.x, location.y - start.y); }

	protected boolean isInDrag() { return dragging; }

	protected boolean isModKeyDown(int mask) { return (stateMask & mask) != 0; }

	private void input(MouseEvent e, EditPartViewer v) {
		viewer = v;
		location = new Point(e.x, e.y);
		stateMask = e.stateMask;
	}

	public void mouseDown(MouseEvent e, EditPartViewer v) {
		input(e, v);
		start = getLocation();
		dragging = false;
		handleButtonDown(e.button);
	}

	public void mouseUp(MouseEvent e, EditPartViewer v) {
		input(e, v);
		handleButtonUp(e.button);
		dragging = false;
	}

	public void mouseDrag(MouseEvent e, EditPartViewer v) {
		input(e, v);
		if (!dragging && start.getDistance(location) >= DRAG_THRESHOLD) {
			dragging = true;
			handleDragStarted();
		}
		if (dragging)
			handleDragInProgress();
	}

	public void mouseMove(MouseEvent e, EditPartViewer v) {
		input(e, v);
		handleMove();
	}

	public void mouseDoubleClick(MouseEvent e, EditPartViewer v) {
		input(e, v);
		handleDoubleClick(e.button);
	}

	public void keyDown(KeyEvent e, EditPartViewer v) {
		viewer = v;
		// Esc goes through handleFinished, so a tool whose unloadWhenFinished is false is only
		// reset; GEF's AbstractTool passes keys to handleKeyDown, which loads the default tool on
		// Esc whatever that flag says.
		if (e.keyCode == SWT.ESC)
			handleFinished();
	}

	protected boolean handleButtonDown(int button) { return false; }

	protected boolean handleButtonUp(int button) { return false; }

	protected boolean handleDragStarted() { return false; }

	protected boolean handleDragInProgress() { return false; }

	protected boolean handleMove() { return false; }

	protected boolean handleDoubleClick(int button) { return false; }

	protected void handleFinished() {
		if (domain != null && domain.getActiveTool() == this) {
			if (unload)
				domain.loadDefaultTool();
			else {
				deactivate();
				activate();
			}
		}
	}
}
