// Stand-in for GMF's WrappingLabel (draw2d.ui): GMF's runtime is not served. A label of one line
// (this code sets no wrapping).
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Label;

public class WrappingLabel extends Label {

	public void setAlignment(int alignment) {
		setLabelAlignment(alignment);
	}
}
