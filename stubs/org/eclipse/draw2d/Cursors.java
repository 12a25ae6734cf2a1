// Stand-in for draw2d's Cursors: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public class Cursors {
	public static final Cursor ARROW = get(SWT.CURSOR_ARROW), CROSS = get(SWT.CURSOR_CROSS), HAND = get(SWT.CURSOR_HAND),
			NO = get(SWT.CURSOR_NO), SIZEALL = get(SWT.CURSOR_SIZEALL);

	private static Cursor get(int style) { return Display.getDefault().getSystemCursor(style); }
}
