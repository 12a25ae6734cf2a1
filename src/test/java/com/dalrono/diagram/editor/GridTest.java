/*
 * Paints the editor's canvas into a 100 by 100 image and reads one pixel row to find the columns
 * where grid lines are drawn. The result is compared for a spacing of 25 with the grid shown and
 * then hidden, through the diagram plugin's preferences.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrono.diagram.DiagramPlugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GridTest {

	/** The columns, left of the diagram's elements, where the editor's canvas paints other than at column 1. */
	private static List<Integer> markedColumns(Path dir) throws Exception {
		// Each call opens its own subdirectory, because opening copies the diagram into the
		// directory and the copy fails if the file is already there.
		DiagramEditor editor = DiagramEditorTest.open(Files.createDirectory(dir), "two.sch");
		FigureCanvas canvas = (FigureCanvas) editor.getDiagramGraphicalViewer().getControl();
		canvas.setSize(100, 100);
		editor.getDiagramGraphicalViewer().flush();
		Image image = new Image(Display.getDefault(), 100, 100);
		GC gc = new GC(image);
		SWTGraphics graphics = new SWTGraphics(gc);
		// Painting the root figure onto an offscreen image captures what the canvas shows, without
		// reading the screen.
		canvas.getLightweightSystem().getRootFigure().paint(graphics);
		graphics.dispose();
		gc.dispose();
		ImageData data = image.getImageData();
		image.dispose();
		editor.getSite().getPage().closeEditor(editor, false);
		List<Integer> marked = new ArrayList<>();
		for (int x = 1; x < 100; x++)
			if (data.getPixel(x, 5) != data.getPixel(1, 5))
				marked.add(x);
		return marked;
	}

	@Test
	void gridIsPaintedAtTheSpacingOnlyWhileShown(@TempDir Path dir) throws Exception {
		PlatformUI.getWorkbench();
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		store.setValue("GridRuler.gridSpacing", 25);
		// With a spacing of 25, columns 1 to 99 hold lines at 25, 50 and 75.
		assertEquals(List.of(25, 50, 75), markedColumns(dir.resolve("shown")));
		store.setValue("GridRuler.showGrid", false);
		assertEquals(List.of(), markedColumns(dir.resolve("hidden")));
		// The preferences are reset so later tests see the default grid.
		store.setToDefault("GridRuler.gridSpacing");
		store.setToDefault("GridRuler.showGrid");
	}
}
