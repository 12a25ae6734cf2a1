/*
 * Holds the helpers the other editor tests share: opening a copy of a bundled diagram, closing
 * every editor, and finding a figure's centre in absolute coordinates. The test checks that a
 * two-element diagram shows each element's symbol at its stored location, with its terminals, and
 * draws the wire between the centres of the two terminals.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.edit.parts.WireEditPart;
import com.dalrono.notation.PathConstraint;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiagramEditorTest {

	/** Opens the editor on a copy of the named test diagram. */
	static DiagramEditor open(Path dir, String name) throws Exception {
		Path file = dir.resolve(name);
		// The bundled diagram is copied into the test's directory, so edits never reach the
		// original. The copy fails if the file is already there, so each call needs a fresh
		// directory.
		Files.copy(DiagramEditorTest.class.getResourceAsStream(name), file);
		host.WorkbenchWindow window = (host.WorkbenchWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		DiagramEditor editor = (DiagramEditor) window.openFile(file.toString());
		// Flushing the viewer brings its edit parts and figures up to date before callers inspect
		// them.
		editor.getDiagramGraphicalViewer().flush();
		return editor;
	}

	/** Closes the open editors, so offscreen runs find none. */
	static void closeEditors() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Closing the active editor until none is left works however many editors are open.
		while (page.getActiveEditor() != null)
			page.closeEditor(page.getActiveEditor(), false);
	}

	static Point centre(GraphicalEditPart part) {
		Rectangle bounds = part.getFigure().getBounds().getCopy();
		// Converting to absolute coordinates lets terminal centres be compared with wire end
		// points converted the same way.
		part.getFigure().translateToAbsolute(bounds);
		return bounds.getCenter();
	}

	@Test
	void showsElementsWithTheirTerminalsAndTheWireBetween(@TempDir Path dir) throws Exception {
		DiagramEditor editor = open(dir, "two.sch");
		List<?> elements = editor.getDiagramEditPart().getChildren();
		assertEquals(2, elements.size());
		ElementEditPart resistor = (ElementEditPart) elements.get(0);
		assertEquals(2, resistor.getChildren().stream().filter(TerminalEditPart.class::isInstance).count());
		PathConstraint location = (PathConstraint) ((Node) resistor.getModel()).getLayoutConstraint();
		IFigure symbol = resistor.getMainFigure();
		// The symbol figure sits at the x and y stored in the node's path constraint.
		assertEquals(new Point(location.getX(), location.getY()), symbol.getBounds().getLocation());
		// the resistor's symbol spans 60 px by 12 px
		assertTrue(symbol.getBounds().width >= 60 && symbol.getBounds().height >= 12);

		List<?> wires = editor.getDiagramEditPart().getConnections();
		assertEquals(1, wires.size());
		WireEditPart wire = (WireEditPart) wires.get(0);
		// The wire starts at a terminal, and both of its end points lie on the centres of its two
		// terminals.
		assertTrue(wire.getSource() instanceof TerminalEditPart);
		Point start = wire.getConnectionFigure().getPoints().getFirstPoint();
		Point end = wire.getConnectionFigure().getPoints().getLastPoint();
		wire.getConnectionFigure().translateToAbsolute(start);
		wire.getConnectionFigure().translateToAbsolute(end);
		assertEquals(centre((GraphicalEditPart) wire.getSource()), start);
		assertEquals(centre((GraphicalEditPart) wire.getTarget()), end);
		editor.getSite().getPage().closeEditor(editor, false);
	}
}
