// Stand-in for GEF's CommandStack: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.commands;

import java.util.*;

public class CommandStack {
	private final Deque<Command> undo = new ArrayDeque<>(), redo = new ArrayDeque<>();
	private final List<CommandStackListener> listeners = new ArrayList<>();
	private Command saveLocation;

	public void execute(Command c) {
		if (c == null || !c.canExecute())
			return;
		redo.forEach(Command::dispose);
		redo.clear();
		c.execute();
		undo.push(c);
		notifyListeners();
	}

	public boolean canUndo() { return !undo.isEmpty() && undo.peek().canUndo(); }

	public boolean canRedo() { return !redo.isEmpty(); }

	public void undo() {
		Command c = undo.pop();
		c.undo();
		redo.push(c);
		notifyListeners();
	}

	public void redo() {
		Command c = redo.pop();
		c.redo();
		undo.push(c);
		notifyListeners();
	}

	public void flush() {
		undo.forEach(Command::dispose);
		redo.forEach(Command::dispose);
		undo.clear();
		redo.clear();
		saveLocation = null;
		notifyListeners();
	}

	public boolean isDirty() { return undo.peek() != saveLocation; }

	public void markSaveLocation() {
		saveLocation = undo.peek();
		notifyListeners();
	}

	public void addCommandStackListener(CommandStackListener l) { listeners.add(l); }

	protected void notifyListeners() {
		for (CommandStackListener l : new ArrayList<>(listeners))
			l.commandStackChanged(new EventObject(this));
	}
}
