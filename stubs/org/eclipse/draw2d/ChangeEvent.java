// Stand-in for draw2d's ChangeEvent: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.EventObject;

public class ChangeEvent extends EventObject {
	private final String property;

	public ChangeEvent(Object source, String property) {
		super(source);
		this.property = property;
	}

}
