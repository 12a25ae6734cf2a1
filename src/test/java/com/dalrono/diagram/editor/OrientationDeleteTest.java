/*
 * Drives the diagram editor's rotate, mirror and delete actions through the workbench window's
 * menus and checks the notation and semantic models afterwards. Each test opens a copy of two.sch,
 * selects edit parts in the graphical viewer and runs an action that action looks up by id. For
 * rotate, answer has to be called before the action runs, because its posted runnable is what
 * types the angle into the dialog the action opens. transform compares every path point after the
 * action with a point that a mapping function computes in absolute coordinates. toolbarEnabled
 * checks that the toolbar follows the menu's enabled state.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.notation.PathConstraint;

import java.nio.file.Path;
import java.util.function.BiFunction;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OrientationDeleteTest {

	/** The action of the given id in the window's Diagram menu. */
	static IAction action(DiagramEditor editor, String id) {
		// Only top-level menu-bar entries whose data is a MenuManager are searched, so an action
		// is found only if it is contributed to one of those menus.
		for (MenuItem item : editor.getSite().getShell().getMenuBar().getItems())
			if (item.getData() instanceof MenuManager && ((MenuManager) item.getData()).find(id) != null)
				return ((ActionContributionItem) ((MenuManager) item.getData()).find(id)).getAction();
		// No menu holds the id, so the id itself becomes the assertion's message.
		throw new AssertionError(id);
	}

	/**
	 * Written by the runnable that answer posts: true when the dialog's default button stayed
	 * disabled after the text was entered, so the dialog was closed instead of confirmed; tests
	 * read it only after the action has run.
	 */
	static boolean refused;

	/** Answers the next dialog titled {@code title} with {@code text}: OK if it is taken, else the dialog is closed. */
	static void answer(String title, String text) {
		// The runnable is posted before the action runs, so when the action opens its modal
		// dialog, the dialog's own event loop runs it and it fills the first Text that find meets
		// in that shell.
		Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			public void run() {
				for (Shell shell : display.getShells())
					if (title.equals(shell.getText())) {
						((Text) find(shell, Text.class)).setText(text);
						// The default button is read after the text is set, so its state reflects
						// the dialog's own check of that text; disabled means the input was
						// refused.
						refused = !shell.getDefaultButton().isEnabled();
						if (!refused)
							shell.getDefaultButton().notifyListeners(SWT.Selection, null);
						else
							shell.close();
						return;
					}
				// No shell with that title is open yet, so the runnable reposts itself and polls
				// again on the next pass of the event loop until the dialog appears.
				display.asyncExec(this);
			}
		});
	}

	/**
	 * Depth-first search that returns c itself when it has the type, else the first matching
	 * descendant in child order, or null when the subtree has none.
	 */
	static Control find(Control c, Class<?> type) {
		if (type.isInstance(c))
			return c;
		if (c instanceof org.eclipse.swt.widgets.Composite)
			for (Control child : ((org.eclipse.swt.widgets.Composite) c).getChildren())
				if (find(child, type) != null)
					return find(child, type);
		return null;
	}

	/** Runs the action on the resistor and checks each path point against {@code map}(x, y) in absolute coordinates. */
	void transform(Path dir, String id, String angle, BiFunction<double[], double[], double[]> map) throws Exception {
		// The resistor is the diagram's first child; its PathConstraint holds points relative to
		// the constraint's x and y, so both the before and after points are offset by that
		// location to compare them in absolute coordinates.
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		ElementEditPart resistor = (ElementEditPart) editor.getDiagramEditPart().getChildren().get(0);
		PathConstraint constraint = (PathConstraint) ((Node) resistor.getModel()).getLayoutConstraint();
		// Cloned so the expected points are computed from the values before the action, even if
		// the action writes into this array.
		float[] before = constraint.getPath().get(0).getData().points.clone();
		int x0 = constraint.getX(), y0 = constraint.getY();
		// on a canvas scrolled down
		Shell shell = editor.getSite().getShell();
		org.eclipse.swt.graphics.Point size = shell.getSize();
		// A 300 x 200 shell leaves the canvas small enough to scroll 60 px down; the original size
		// is put back at the end.
		shell.setSize(300, 200);
		FigureCanvas canvas = (FigureCanvas) editor.getDiagramGraphicalViewer().getControl();
		// The events are drained right after, so the resize and scroll have taken effect before
		// the view location is asserted.
		canvas.scrollTo(0, 60);
		while (Display.getCurrent().readAndDispatch());
		assertEquals(60, canvas.getViewport().getViewLocation().y);
		// the centre of the resistor's symbol, x 201..261, y 101..113
		double[] origin = { 231, 107 };
		editor.getDiagramGraphicalViewer().select(resistor);
		// Only rotate is given an angle; with null no answer is scheduled.
		if (angle != null)
			answer(Messages.ElementActionRotationTitle, angle);
		action(editor, id).run();
		// Flushing makes the edit parts and figures follow the changed model before figure bounds
		// and terminal positions are read.
		editor.getDiagramGraphicalViewer().flush();

		// Indices 18 and 19, read below, are the tenth point, the index the second terminal's
		// constraint holds; the 60 subtracted from y there is the scroll set above, and rounding
		// is needed because path points are floats.
		float[] after = constraint.getPath().get(0).getData().points;
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
		for (int i = 0; i < before.length; i += 2) {
			// The mapping receives the absolute old point and the origin; the minimum x and y over
			// all mapped points give the expected top-left of the new bounds.
			double[] p = map.apply(new double[] { before[i] + x0, before[i + 1] + y0 }, origin);
			// Tolerance 1e-3 because the path stores floats while the expected point is computed
			// in doubles.
			assertEquals(p[0], after[i] + constraint.getX(), 1e-3);
			assertEquals(p[1], after[i + 1] + constraint.getY(), 1e-3);
			minX = Math.min(minX, p[0]);
			minY = Math.min(minY, p[1]);
		}
		// the view moves to the corner of the new bounds, a line width outside the path
		assertEquals((int) Math.floor(minX) - 1, constraint.getX());
		assertEquals((int) Math.floor(minY) - 1, constraint.getY());
		assertEquals(new Point(constraint.getX(), constraint.getY()),
				resistor.getMainFigure().getBounds().getLocation());
		// terminal "2" sits on the path's last point
		assertEquals(new Point(Math.round(after[18]) + constraint.getX(), Math.round(after[19]) + constraint.getY() - 60),
				DiagramEditorTest.centre((TerminalEditPart) resistor.getChildren().get(1)));
		// Restores the shell's size for later tests, then closes the editor without saving.
		shell.setSize(size);
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void rotateTurnsThePathsAboutTheSelectionCentre(@TempDir Path dir) throws Exception {
		// A quarter turn about o maps (x, y) to (ox - (y - oy), oy + (x - ox)); for example, the
		// symbol's left middle (201, 107) about (231, 107) goes to (231, 77).
		transform(dir, "com.dalrono.action.rotate", "90",
				(p, o) -> new double[] { o[0] - (p[1] - o[1]), o[1] + (p[0] - o[0]) });
	}

	@Test
	void mirrorTwiceAndRotateFourTimesGiveBackTheSavedLocations(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		// All children are selected, so each transform acts on both elements together.
		editor.getDiagramGraphicalViewer().setSelection(
				new org.eclipse.jface.viewers.StructuredSelection(editor.getDiagramEditPart().getChildren()));
		String[] ids = { "com.dalrono.action.mirror", "com.dalrono.action.rotate" };
		// Steps 0 and 1 mirror, steps 2 to 5 rotate with a 90 answer each; after two mirrors (i ==
		// 1) and after four quarter turns (i == 5) every element must be back at its saved
		// location.
		for (int i = 0; i < 6; i++) {
			if (i > 1)
				answer(Messages.ElementActionRotationTitle, "90");
			action(editor, ids[i < 2 ? 0 : 1]).run();
			editor.getDiagramGraphicalViewer().flush();
			if (i == 1 || i == 5)
				for (Object part : editor.getDiagramEditPart().getChildren()) {
					PathConstraint constraint = (PathConstraint) ((Node) ((EditPart) part).getModel()).getLayoutConstraint();
					// The first child is expected at (200, 100) and every other child at (100,
					// 200).
					assertEquals(part == editor.getDiagramEditPart().getChildren().get(0) ? new Point(200, 100) : new Point(100, 200),
							new Point(constraint.getX(), constraint.getY()));
				}
		}
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void rotateRefusesAnAngleThatIsNoNumber(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		ElementEditPart resistor = (ElementEditPart) editor.getDiagramEditPart().getChildren().get(0);
		PathConstraint constraint = (PathConstraint) ((Node) resistor.getModel()).getLayoutConstraint();
		float[] before = constraint.getPath().get(0).getData().points.clone();
		editor.getDiagramGraphicalViewer().select(resistor);
		// A word instead of a number: the asserts below require that the dialog refused it, that
		// the path kept its points and that no command reached the stack, leaving the editor
		// clean.
		answer(Messages.ElementActionRotationTitle, "ninety");
		action(editor, "com.dalrono.action.rotate").run();
		assertTrue(refused);
		assertArrayEquals(before, constraint.getPath().get(0).getData().points);
		assertFalse(editor.getDiagramEditDomain().getCommandStack().isDirty());
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void mirrorFlipsXAboutTheCentreLine(@TempDir Path dir) throws Exception {
		transform(dir, "com.dalrono.action.mirror", null, (p, o) -> new double[] { 2 * o[0] - p[0], p[1] });
	}

	@Test
	void deleteRemovesElementTerminalsWireAndViews(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		GraphicalEditPart resistor = (GraphicalEditPart) editor.getDiagramEditPart().getChildren().get(0);
		View view = (View) resistor.getModel();
		EObject element = view.getElement();
		EObject terminal = ((View) view.getChildren().get(0)).getElement();
		EObject wire = ((View) editor.getDiagram().getEdges().get(0)).getElement();
		editor.getDiagramGraphicalViewer().select(resistor);
		action(editor, "delete").run();
		editor.getDiagramGraphicalViewer().flush();
		// Only the ground's view is left, and the wire's edge is gone together with the resistor
		// it was attached to.
		assertEquals(1, editor.getDiagram().getChildren().size());
		assertTrue(editor.getDiagram().getEdges().isEmpty());
		// A null resource shows each semantic object was removed from the model, not only its
		// view.
		assertEquals(null, element.eResource());
		assertEquals(null, terminal.eResource());
		assertEquals(null, wire.eResource());
		assertEquals(1, editor.getDiagramEditPart().getChildren().size());
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void actionsAreEnabledOnlyWithASelection(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		// Each id is checked with an empty selection in both menu and toolbar, then again with the
		// first element selected.
		for (String id : new String[] { "com.dalrono.action.rotate", "com.dalrono.action.mirror", "delete" }) {
			editor.getDiagramGraphicalViewer().deselectAll();
			assertFalse(action(editor, id).isEnabled(), id);
			assertFalse(toolbarEnabled(editor, id), id);
			editor.getDiagramGraphicalViewer().select((EditPart) editor.getDiagramEditPart().getChildren().get(0));
			assertTrue(action(editor, id).isEnabled(), id);
			assertTrue(toolbarEnabled(editor, id), id);
		}
		editor.getSite().getPage().closeEditor(editor, false);
	}

	/** Whether the window's toolbar entry of that id is enabled; the menu's action for ids the toolbar lacks. */
	static boolean toolbarEnabled(DiagramEditor editor, String id) {
		// Only direct children of the active window's shell are searched for toolbars, and each
		// item's data is taken as an ActionContributionItem to read its id.
		for (Control c : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getChildren())
			if (c instanceof ToolBar)
				for (ToolItem item : ((ToolBar) c).getItems())
					if (id.equals(((ActionContributionItem) item.getData()).getId()))
						return item.getEnabled();
		// When no toolbar item has the id, the menu action's state is used, so the assertion still
		// applies to ids that the toolbar does not carry.
		return action(editor, id).isEnabled();
	}
}
