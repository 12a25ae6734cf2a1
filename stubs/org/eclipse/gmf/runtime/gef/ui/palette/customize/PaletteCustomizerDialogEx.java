// Stand-in for GMF's palette customizer dialog (gef.ui): GMF's runtime is not served. GEF's
// customizer dialog, which subclasses give their outline actions.
package org.eclipse.gmf.runtime.gef.ui.palette.customize;

import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog;
import org.eclipse.swt.widgets.Shell;

public class PaletteCustomizerDialogEx extends PaletteCustomizerDialog {

	public PaletteCustomizerDialogEx(Shell shell, PaletteCustomizer customizer, PaletteRoot root) {
		super(shell, customizer, root);
	}
}
