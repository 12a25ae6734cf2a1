// Stand-in for GMF's palette viewer (gef.ui): GMF's runtime is not served. GEF's palette viewer,
// which diagram editors show beside the canvas.
package org.eclipse.gmf.runtime.gef.ui.palette.customize;

import org.eclipse.gef.ui.palette.PaletteViewer;

public class PaletteViewerEx extends PaletteViewer {
}
