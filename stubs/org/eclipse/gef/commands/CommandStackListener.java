// Stand-in for GEF's CommandStackListener: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.commands;

import java.util.EventObject;

public interface CommandStackListener {
	void commandStackChanged(EventObject event);
}
