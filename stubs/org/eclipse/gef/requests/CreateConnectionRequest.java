// Stand-in for GEF's CreateConnectionRequest: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.requests;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

public class CreateConnectionRequest extends CreateRequest {
	private EditPart source;
	private Command startCommand;

	public CreateConnectionRequest() { super(null); }

	public EditPart getSourceEditPart() { return source; }

	public void setSourceEditPart(EditPart part) { source = part; }

	public Command getStartCommand() { return startCommand; }

	public void setStartCommand(Command c) { startCommand = c; }
}
