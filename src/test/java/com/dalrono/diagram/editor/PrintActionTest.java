/*
 * Prints a widened copy of two.sch to a PDF with the editor's print action and checks that the
 * picture lies within the page margins and fills the printable width. The test sets 20 mm margins
 * in the diagram preferences, prints on the Print to File printer and restores the preferences in
 * a finally block. It then waits for the file to appear. The page size comes from the MediaBox,
 * and the placement matrix from the first deflated content stream.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.actions.PrintAction;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintActionTest {

	@Test
	void printsAWideDiagramWithinThePageLessTheMargins(@TempDir Path dir) throws Exception {
		Path wide = dir.resolve("wide.sch");
		// Moving the element at x 200 to 2000 and the one at 100 to 50 makes the diagram far wider
		// than tall.
		Files.writeString(wide, new String(getClass().getResourceAsStream("two.sch").readAllBytes(), StandardCharsets.UTF_8)
				.replace("x=\"200\"", "x=\"2000\"").replace("x=\"100\"", "x=\"50\""));
		DiagramEditor editor = (DiagramEditor) ((host.WorkbenchWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow())
				.openFile(wide.toString());
		// Flushed so the figures are laid out before printing.
		editor.getDiagramGraphicalViewer().flush();
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		store.setValue("print.useInches", false);
		for (String side : new String[] { "top", "bottom", "left", "right" })
			store.setValue("print.margin." + side, 20.0);
		// The print action is looked up in the editor's diagram menu under the standard print id.
		IMenuManager menu = (IMenuManager) editor.getEditorSite().getActionBars().getMenuManager().find("diagram");
		PrintAction print = (PrintAction) ((ActionContributionItem) menu.find(ActionFactory.PRINT.getId())).getAction();
		// Needs a printer named Print to File; get fails the test when the list has none.
		PrinterData data = Arrays.stream(Printer.getPrinterList()).filter(p -> p.name.equals("Print to File"))
				.findFirst().get();
		data.printToFile = true;
		Path pdf = dir.resolve("wide.pdf");
		data.fileName = pdf.toString();
		// The margins and unit are put back to their defaults even if print throws, because the
		// store is shared with other tests.
		try {
			print.print(data);
		} finally {
			for (String side : new String[] { "top", "bottom", "left", "right" })
				store.setToDefault("print.margin." + side);
			store.setToDefault("print.useInches");
		}
		// GTK writes the file from the event loop
		Display display = Display.getCurrent();
		// Polls for up to 5 s until the PDF exists and is non-empty, dispatching events and
		// sleeping 10 ms whenever none is pending.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
				&& !(Files.exists(pdf) && Files.size(pdf) > 0);)
			if (!display.readAndDispatch())
				Thread.sleep(10);
		editor.getSite().getPage().closeEditor(editor, false);
		// The page's drawing (cairo's first stream, y downwards) places the picture by "a 0 0 d e f cm ... Do".
		String file = new String(Files.readAllBytes(pdf), StandardCharsets.ISO_8859_1);
		Matcher page = Pattern.compile("/MediaBox \\[ 0 0 ([\\d.]+) ([\\d.]+) \\]").matcher(file);
		assertTrue(page.find());
		// ISO-8859-1 maps each byte to one char, so the compressed data can be cut out as a
		// substring and turned back into the same bytes; the 7 skips the stream keyword and its
		// newline.
		int start = file.indexOf("stream\n") + 7;
		String drawing = new String(new InflaterInputStream(new java.io.ByteArrayInputStream(
				file.substring(start, file.indexOf("endstream", start)).getBytes(StandardCharsets.ISO_8859_1)))
				.readAllBytes(), StandardCharsets.ISO_8859_1);
		// The optional gs group allows a graphics-state change between the matrix and the image
		// drawing.
		Matcher cm = Pattern.compile("([-\\d.]+) 0 0 ([-\\d.]+) ([-\\d.]+) ([-\\d.]+) cm\\s*(/\\w+ gs )?/\\w+ Do")
				.matcher(drawing);
		assertTrue(cm.find(), drawing);
		// The margin in points is 20 / 25.4 * 72, about 56.69.
		double a = Double.parseDouble(cm.group(1)), d = Double.parseDouble(cm.group(2)), e = Double.parseDouble(cm.group(3)),
				f = Double.parseDouble(cm.group(4)), margin = 20 / 25.4 * 72;
		// For example, on a 600 pt wide page the printable width is 600 - 2 * 56.69 = 486.6, so a
		// must be at least about 485.6.
		double width = Double.parseDouble(page.group(1)), height = Double.parseDouble(page.group(2));
		String where = "picture " + e + ".." + (e + a) + " x " + (f + d) + ".." + f + " on " + width + " x " + height;
		// d is negative on this y-down drawing, so the picture spans f + d to f vertically; each
		// edge may pass its margin by half a point of rounding.
		assertTrue(e >= margin - 0.5 && e + a <= width - margin + 0.5 && f + d >= margin - 0.5 && f <= height - margin + 0.5,
				where);
		// wider than tall, the diagram is scaled to the printable width
		assertTrue(a >= width - 2 * margin - 1, where);
	}
}
