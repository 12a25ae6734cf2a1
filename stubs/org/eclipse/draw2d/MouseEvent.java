// Stand-in for draw2d's MouseEvent: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.EventObject;

public class MouseEvent extends EventObject {
	public final int x, y, button;

	public MouseEvent(Object source, int x, int y, int button) {
		super(source);
		this.x = x;
		this.y = y;
		this.button = button;
	}
}
