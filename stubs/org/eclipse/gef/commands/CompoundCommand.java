// Stand-in for GEF's CompoundCommand: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.commands;

import java.util.*;

public class CompoundCommand extends Command {
	private final List<Command> commands = new ArrayList<>();

	public CompoundCommand() {
	}

	public CompoundCommand(String label) { super(label); }

	public void add(Command c) {
		if (c != null)
			commands.add(c);
	}

	public Command unwrap() { return commands.size() == 1 ? commands.get(0) : this; }

	public boolean canExecute() { return !commands.isEmpty() && commands.stream().allMatch(Command::canExecute); }

	public void execute() { commands.forEach(Command::execute); }

	public void undo() {
		for (int i = commands.size() - 1; i >= 0; i--)
			commands.get(i).undo();
	}
}
