// Stand-in for GEF's Command: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.commands;

public abstract class Command {
	private String label;

	public Command() {
	}

	public Command(String label) { this.label = label; }

	public boolean canExecute() { return true; }

	public boolean canUndo() { return true; }

	public void execute() {
	}

	public void undo() {
	}

	public Command chain(Command c) {
		if (c == null)
			return this;
		CompoundCommand cc = new CompoundCommand();
		cc.add(this);
		cc.add(c);
		return cc;
	}

	public String getLabel() { return label; }
}
