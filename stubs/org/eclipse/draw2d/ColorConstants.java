// Stand-in for draw2d's ColorConstants: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public interface ColorConstants {
	Color white = new Color(255, 255, 255), black = new Color(0, 0, 0), lightGray = new Color(192, 192, 192),
			gray = new Color(128, 128, 128), darkGray = new Color(64, 64, 64), red = new Color(255, 0, 0),
			green = new Color(0, 255, 0), blue = new Color(0, 0, 255), yellow = new Color(255, 255, 0),
			lightBlue = new Color(127, 127, 255), darkBlue = new Color(0, 0, 127);
	Color listBackground = Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND),
			listForeground = Display.getDefault().getSystemColor(SWT.COLOR_LIST_FOREGROUND),
			button = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND),
			menuBackgroundSelected = Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION),
			menuForegroundSelected = Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT),
			tooltipBackground = Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND),
			tooltipForeground = Display.getDefault().getSystemColor(SWT.COLOR_INFO_FOREGROUND);
}
