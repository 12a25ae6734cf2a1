// Stand-in for GEF's CommandStack: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.commands;

import java.util.*;

public class CommandStack {
	private final Deque<Command> undo = new ArrayDeque<>();
	private final List<CommandStackListener> listeners = new ArrayList<>();
	private Command saveLocation;

	public void execute(Command c) {
		if (c == null || !c.canExecute())
			return;
		c.execute();
		undo.push(c);
		notifyListeners();
	}

	public void undo() {
		// No redo stack is kept, unlike GEF's CommandStack, which holds undone commands for redo.
		undo.pop().undo();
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
