/*
 * Drives the workbench window's File menu: New Diagram, New Circuit Diagram... through its wizard,
 * and Save. The tests check that new diagrams open as separate untitled circuits, that the wizard
 * can put the semantic model in a chosen file, and that an element placed with a palette tool
 * survives saving and reopening. Files are read back in a fresh resource set, so the assertions
 * see what is on disk.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.notation.PathConstraint;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NewDiagramTest {

	static host.WorkbenchWindow window() {
		return (host.WorkbenchWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/** Chooses the File menu's item of that text. */
	static void file(String text) {
		// The first menu-bar item is File. Its Show event is sent so the menu fills in its items
		// before they are read.
		Menu file = window().getShell().getMenuBar().getItem(0).getMenu();
		file.notifyListeners(SWT.Show, new Event());
		for (MenuItem item : file.getItems())
			if (item.getText().replace("&", "").equals(text))
				item.notifyListeners(SWT.Selection, new Event());
	}

	static Control find(Composite parent, Predicate<Control> test) {
		for (Control c : parent.getChildren()) {
			// Search is depth-first: a child that passes the test is returned before the search
			// goes into its own children.
			Control found = test.test(c) ? c : c instanceof Composite ? find((Composite) c, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	static Diagram load(URI uri) {
		// A new resource set reads the file from disk, not the editor's copy in memory.
		return (Diagram) new ResourceSetImpl().getResource(uri, true).getContents().get(0);
	}

	@Test
	void newDiagramOpensAnUntitledCircuitEveryTime() {
		file("New Diagram");
		DiagramEditor first = (DiagramEditor) window().getActiveEditor();
		file("New Diagram");
		DiagramEditor second = (DiagramEditor) window().getActiveEditor();
		// Each New Diagram opens a separate editor. Each one is titled untitled and its saved root
		// is a Circuit.
		assertNotEquals(first, second);
		for (DiagramEditor editor : new DiagramEditor[] { first, second }) {
			assertEquals("untitled", editor.getTitle());
			URI uri = editor.getDiagram().eResource().getURI();
			assertEquals("Circuit", load(uri).getElement().eClass().getName());
			editor.getSite().getPage().closeEditor(editor, false);
		}
	}

	@Test
	void wizardKeepsTheSemanticModelInASeparateFile(@TempDir Path dir) throws Exception {
		// the file as Browse... offers it: found from the workspace root down
		Files.createFile(dir.resolve("chosen.semantic"));
		// Each segment of the path picks the member of that name under the current container, so
		// chosen ends at the file's workspace resource.
		IResource chosen = ResourcesPlugin.getWorkspace().getRoot();
		for (Path segment : dir.resolve("chosen.semantic"))
			for (IResource member : ((IContainer) chosen).members())
				if (member.getName().equals(segment.toString()))
					chosen = member;
		String field = chosen.getFullPath().toString();
		// The workspace path of the file equals its file-system path, so it can be typed into the
		// wizard's field as is.
		assertEquals(dir.resolve("chosen.semantic").toString(), field);
		// Choosing the wizard's menu item blocks until the wizard closes, so the wizard is filled
		// in by a runnable queued to run while it is open.
		window().getShell().getDisplay().asyncExec(() -> {
			// The window's first child shell is the wizard.
			Composite dialog = window().getShell().getShells()[0];
			((Text) find(dialog, Text.class::isInstance)).setText(dir.toString());
			Button separate = (Button) find(dialog, c -> c instanceof Button
					&& ((Button) c).getText().equals(Messages.DiagramWizardPageSeparateDiagramAndModel));
			separate.setSelection(true);
			// Setting the check box by code sends no event, so a Selection is sent to show the
			// semantic file field.
			separate.notifyListeners(SWT.Selection, new Event());
			((Text) find(dialog, c -> c instanceof Text && ((Text) c).getText().endsWith(".semantic"))).setText(field);
			find(dialog, c -> c instanceof Button && ((Button) c).getText().contains("Finish"))
					.notifyListeners(SWT.Selection, new Event());
		});
		file("New Circuit Diagram...");
		DiagramEditor editor = (DiagramEditor) window().getActiveEditor();
		URI semantic = URI.createFileURI(dir.resolve("chosen.semantic").toString());
		// The circuit's semantic root lives in the chosen file, not in the diagram file.
		assertEquals(semantic, editor.getDiagram().getElement().eResource().getURI());
		// The wizard saved the diagram as circuit.sch in the folder. Read from disk, its root is a
		// Circuit held in the chosen file.
		EObject root = load(URI.createFileURI(dir.resolve("circuit.sch").toString())).getElement();
		assertEquals("Circuit", root.eClass().getName());
		assertEquals(semantic, root.eResource().getURI());
		editor.getSite().getPage().closeEditor(editor, false);
	}

	static ToolEntry tool(PaletteContainer container, String label) {
		for (Object o : container.getChildren()) {
			// Entries are searched depth-first through nested containers, by label.
			ToolEntry t = o instanceof ToolEntry && label.equals(((ToolEntry) o).getLabel()) ? (ToolEntry) o
					: o instanceof PaletteContainer ? tool((PaletteContainer) o, label) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	@Test
	void savedElementIsThereOnReopening() {
		window().getShell().open();
		file("New Diagram");
		DiagramEditor editor = (DiagramEditor) window().getActiveEditor();
		// The Resistor creation tool from the palette becomes the active tool.
		editor.getDiagramEditDomain().setActiveTool(
				tool(editor.getDiagramEditDomain().getPaletteViewer().getPaletteRoot(), "Resistor").createTool());
		Control canvas = editor.getDiagramGraphicalViewer().getControl();
		// A move, press and release at (200, 100) with the tool active creates one resistor there.
		for (int type : new int[] { SWT.MouseMove, SWT.MouseDown, SWT.MouseUp }) {
			Event e = new Event();
			e.x = 200;
			e.y = 100;
			e.button = 1;
			canvas.notifyListeners(type, e);
		}
		Node node = (Node) editor.getDiagram().getChildren().get(0);
		// Save writes the diagram to the file of the untitled editor, whose path is read before
		// closing.
		file("Save");
		String path = editor.getDiagram().eResource().getURI().toFileString();
		editor.getSite().getPage().closeEditor(editor, false);

		editor = (DiagramEditor) window().openFile(path);
		editor.getDiagramGraphicalViewer().flush();
		ElementEditPart element = (ElementEditPart) editor.getDiagramEditPart().getChildren().get(0);
		Node reopened = (Node) element.getModel();
		// The reopened element has the same semantic class, two terminals and the same x and y as
		// the element that was saved.
		assertEquals(node.getElement().eClass().getName(), reopened.getElement().eClass().getName());
		assertEquals(2, element.getChildren().stream().filter(TerminalEditPart.class::isInstance).count());
		PathConstraint before = (PathConstraint) node.getLayoutConstraint(), after = (PathConstraint) reopened.getLayoutConstraint();
		assertEquals(before.getX() + "," + before.getY(), after.getX() + "," + after.getY());
		editor.getSite().getPage().closeEditor(editor, false);
	}
}
