package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPlugin;

import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The Print action: paints the diagram of a part on the printer chosen, in the orientation and
 * within the paper size and margins of the printing preferences, made smaller where it is larger.
 */
public class PrintAction extends Action {

	private final IWorkbenchPart part;

	/**
	 * Action Constructor
	 */
	public PrintAction(IWorkbenchPart part) {
		this.part = part;
		setId(ActionFactory.PRINT.getId());
		setText("&Print..."); //$NON-NLS-1$
	}

	@Override
	public void run() {
		PrinterData data = new PrintDialog(part.getSite().getShell(), SWT.NONE).open();
		if (data != null) {
			print(data);
		}
	}

	/**
	 * Prints the diagram's printable layers on one page of the printer the data names.
	 */
	public void print(PrinterData data) {
		GraphicalViewer viewer = (GraphicalViewer) part.getAdapter(GraphicalViewer.class);
		IFigure figure = ((LayerManager) viewer.getEditPartRegistry().get(LayerManager.ID))
				.getLayer(LayerConstants.PRINTABLE_LAYERS);
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		data.orientation = store.getBoolean("print.useLandscape") ? PrinterData.LANDSCAPE : PrinterData.PORTRAIT;
		Printer printer = new Printer(data);
		try {
			if (!printer.startJob(part.getTitle())) {
				return;
			}
			printer.startPage();
			// The extent of the layers' figures, without the empty space from the origin
			Rectangle bounds = null;
			for (IFigure layer : figure.getChildren()) {
				Rectangle extent = ((FreeformFigure) layer).getFreeformExtent();
				if (!extent.isEmpty())
					bounds = bounds == null ? extent.getCopy() : bounds.union(extent);
			}
			if (bounds == null)
				bounds = new Rectangle(0, 0, 1, 1);
			// The paper size is in inches, the margins in the page's unit. The printer's GC begins at
			// its printable area, the trim's distance from the paper's corner.
			boolean landscape = store.getBoolean("print.useLandscape");
			double unit = store.getBoolean("print.useInches") ? 1 : 1 / 25.4;
			Point dpi = printer.getDPI();
			org.eclipse.swt.graphics.Rectangle page = printer.getBounds(), trim = printer.computeTrim(0, 0, 0, 0);
			int left = (int) Math.ceil(store.getDouble("print.margin.left") * unit * dpi.x) + trim.x;
			int top = (int) Math.ceil(store.getDouble("print.margin.top") * unit * dpi.y) + trim.y;
			int right = (int) ((Math.min(page.width / (double) dpi.x, store.getDouble(landscape ? "print.page.height" : "print.page.width"))
					- store.getDouble("print.margin.right") * unit) * dpi.x) + trim.x;
			int bottom = (int) ((Math.min(page.height / (double) dpi.y, store.getDouble(landscape ? "print.page.width" : "print.page.height"))
					- store.getDouble("print.margin.bottom") * unit) * dpi.y) + trim.y;
			// Figures are laid out in screen pixels. They are painted on an image at the printer's
			// resolution, made smaller where they would overflow the margins: GTK's printer GC scales a
			// set transform twice.
			double scale = Math.min(dpi.x / (double) Display.getDefault().getDPI().x,
					Math.min((right - left) / (double) bounds.width, (bottom - top) / (double) bounds.height));
			Image image = new Image(Display.getDefault(), (int) (bounds.width * scale), (int) (bounds.height * scale));
			GC gc = new GC(image);
			SWTGraphics graphics = new SWTGraphics(gc);
			graphics.scale(scale);
			graphics.translate(-bounds.x, -bounds.y);
			figure.paint(graphics);
			graphics.dispose();
			gc.dispose();
			gc = new GC(printer);
			gc.drawImage(image, left, top);
			gc.dispose();
			image.dispose();
			printer.endPage();
			printer.endJob();
		} finally {
			printer.dispose();
		}
	}
}
