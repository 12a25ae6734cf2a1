package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPlugin;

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
 * within the margins (inches) of the printing preferences.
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
			// Figures are laid out in screen pixels. They are painted on an image at the printer's
			// resolution: GTK's printer GC scales a set transform twice.
			Point dpi = printer.getDPI();
			double scale = dpi.x / (double) Display.getDefault().getDPI().x;
			Rectangle bounds = figure.getBounds();
			Image image = new Image(Display.getDefault(), (int) Math.ceil(bounds.width * scale),
					(int) Math.ceil(bounds.height * scale));
			GC gc = new GC(image);
			SWTGraphics graphics = new SWTGraphics(gc);
			graphics.scale(scale);
			graphics.translate(-bounds.x, -bounds.y);
			figure.paint(graphics);
			graphics.dispose();
			gc.dispose();
			gc = new GC(printer);
			gc.drawImage(image, (int) (store.getDouble("print.margin.left") * dpi.x),
					(int) (store.getDouble("print.margin.top") * dpi.y));
			gc.dispose();
			image.dispose();
			printer.endPage();
			printer.endJob();
		} finally {
			printer.dispose();
		}
	}
}
