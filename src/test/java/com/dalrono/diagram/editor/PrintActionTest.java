package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.actions.PrintAction;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintActionTest {

	@Test
	void printsTheDiagramToAFile(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		IMenuManager menu = (IMenuManager) editor.getEditorSite().getActionBars().getMenuManager().find("diagram");
		PrintAction print = (PrintAction) ((ActionContributionItem) menu.find(ActionFactory.PRINT.getId())).getAction();
		PrinterData data = Arrays.stream(Printer.getPrinterList()).filter(p -> p.name.equals("Print to File"))
				.findFirst().get();
		data.printToFile = true;
		data.fileName = dir.resolve("two.pdf").toString();
		print.print(data);
		// GTK writes the file from the event loop
		Display display = Display.getCurrent();
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
				&& !(Files.exists(dir.resolve("two.pdf")) && Files.size(dir.resolve("two.pdf")) > 0);)
			if (!display.readAndDispatch())
				Thread.sleep(10);
		assertTrue(Files.size(dir.resolve("two.pdf")) > 0);
		editor.getSite().getPage().closeEditor(editor, false);
	}
}
