// Stand-in for GMF's DefaultSizeNodeFigure (gef.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

public class DefaultSizeNodeFigure extends NodeFigure {

	private final Dimension defaultSize;

	public DefaultSizeNodeFigure(Dimension defSize) {
		defaultSize = defSize.getCopy();
	}

	public DefaultSizeNodeFigure(int width, int height) {
		this(new Dimension(width, height));
	}

	public Dimension getDefaultSize() {
		return defaultSize;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		return prefSize != null ? prefSize.getCopy() : defaultSize.getCopy();
	}
}
