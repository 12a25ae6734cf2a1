/*
 * Drives the diagram editor's Properties panel and reference wizard with synthetic SWT events,
 * then checks the model, the labels in a part's compartment and the command stack. The helpers
 * search the control tree depth-first, fire events straight at listeners and read feature values
 * by name. A test calls edit or wizard first, because both select the part and open a cell editor
 * before any widget inside the table can be found. All of them share the current Display's event
 * queue, which edit drains before each selection.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.dialogs.ReferenceWizardDialog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.DescriptionStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PropertiesTest {

	/**
	 * Searches depth-first in child order, testing a control before its own children, so the first
	 * match in that order wins. Root itself is never tested, and null comes back when nothing
	 * below it matches.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Control> T widget(Composite root, Class<T> type, Predicate<T> test) {
		for (Control c : root.getChildren()) {
			if (type.isInstance(c) && test.test((T) c))
				return (T) c;
			T found = c instanceof Composite ? widget((Composite) c, type, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Hands the event directly to the control's listeners with only item set, so no real mouse or
	 * key input is involved.
	 */
	static void notify(Control c, int type, TableItem item) {
		Event e = new Event();
		e.item = item;
		c.notifyListeners(type, e);
	}

	/** Selects the part and starts editing the named row of the Properties panel. */
	static Table edit(DiagramEditor editor, EditPart part, String row) {
		// Running every pending event first lets cell editors left over from an earlier edit
		// finish before the new selection.
		while (Display.getCurrent().readAndDispatch()) {
			// the earlier cell editors go
		}
		editor.getDiagramGraphicalViewer().select(part);
		// The Properties table is recognised by its first column heading, "Property".
		Table table = widget(editor.getSite().getShell(), Table.class, t -> t.getColumn(0).getText().equals("Property"));
		// A default selection on each row whose text equals row opens that row's cell editor; if
		// no row matches, no editor opens and the table is still returned.
		for (TableItem item : table.getItems())
			if (item.getText().equals(row))
				notify(table, SWT.DefaultSelection, item);
		return table;
	}

	/** Opens the reference wizard of the row and runs the given steps in it. */
	static void wizard(DiagramEditor editor, EditPart part, Runnable steps) {
		// The wizard is reached through the cell editor of the TRANSIENT row, whose first button
		// opens it.
		Table table = edit(editor, part, "TRANSIENT");
		// The steps are queued rather than run here so that they execute from the event loop once
		// the dialog that the button opens is up.
		Display.getCurrent().asyncExec(steps);
		// The predicate accepts any button, so this is the first Button found under the table,
		// inside the open cell editor.
		notify(widget(table, Button.class, b -> true), SWT.Selection, null);
	}

	/**
	 * Gives the open shell whose data is a ReferenceWizardDialog, or null when there is none.
	 */
	static Shell dialog() {
		for (Shell s : Display.getCurrent().getShells())
			if (s.getData() instanceof ReferenceWizardDialog)
				return s;
		return null;
	}

	static void press(String label) {
		Button b = widget(dialog(), Button.class, x -> x.getText().equals(label));
		// The selection is set before the event so that listeners reading getSelection see the
		// radio or check button as chosen.
		b.setSelection(true);
		notify(b, SWT.Selection, null);
	}

	/**
	 * Collects the figure text of each child of the part's third child (index 2), which holds the
	 * compartment labels, in child order.
	 */
	static List<String> labels(EditPart element) {
		List<String> labels = new ArrayList<>();
		for (Object a : ((EditPart) element.getChildren().get(2)).getChildren())
			labels.add(((WrappingLabel) ((IGraphicalEditPart) a).getFigure()).getText());
		return labels;
	}

	/**
	 * Looks the feature up by name on the object's own class, so this works for dynamic classes
	 * with no generated accessors.
	 */
	static Object get(EObject o, String feature) {
		return o.eGet(o.eClass().getEStructuralFeature(feature));
	}

	/**
	 * Edits DC to 7.5, then checks the model, the labels and that a single undo brings back 5.0,
	 * which shows that the edit was one command.
	 */
	@Test
	void setsAValueInOneCommandAndTheLabelFollows(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		IGraphicalEditPart v1 = (IGraphicalEditPart) editor.getDiagramEditPart().getChildren().get(1);
		Table table = edit(editor, v1, "DC");
		assertEquals("Properties: V1 (Voltage source)", ((CTabFolder) table.getParent()).getItem(0).getText());
		assertTrue(((CTabFolder) table.getParent()).getItem(0).getImage() != null);
		Text text = widget(table, Text.class, t -> true);
		text.setText("7.5");
		// The default selection on the Text is what commits the typed value.
		notify(text, SWT.DefaultSelection, null);
		EObject element = v1.resolveSemanticElement();
		assertEquals(7.5, get(element, "dc"));
		assertEquals(List.of("V1", "7.5"), labels(v1));
		// One undo restoring the old value means the edit went onto the stack as one command.
		editor.getDiagramEditDomain().getCommandStack().undo();
		assertEquals(5.0, get(element, "dc"));
		editor.getSite().getPage().closeEditor(editor, false);
	}

	/**
	 * The first wizard run picks Pulse, fills in a value and finishes; the second run presses
	 * Delete, which leaves the reference null.
	 */
	@Test
	void wizardSetsAWaveformOfTheChosenTypeAndDeleteClearsIt(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		IGraphicalEditPart v1 = (IGraphicalEditPart) editor.getDiagramEditPart().getChildren().get(1);
		EObject element = v1.resolveSemanticElement();
		wizard(editor, v1, () -> {
			press("Pulse wave");
			press("&Next >");
			// The first Text on the values page has to be the high field for the check below to
			// hold.
			widget(dialog(), Text.class, t -> true).setText("3.3");
			press("&Finish");
		});
		EObject pulse = (EObject) get(element, "transient");
		assertEquals("Pulse", pulse.eClass().getName());
		assertEquals(3.3, get(pulse, "high"));
		wizard(editor, v1, () -> press("Delete"));
		assertNull(get(element, "transient"));
		editor.getSite().getPage().closeEditor(editor, false);
	}

	/**
	 * The tolerance read back from the file shows in the combo; the compartment then shrinks to
	 * one feature, and in-place edits update it.
	 */
	@Test
	void compartmentShowsTheDescribedFeaturesAndEditsThemInPlace(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		IGraphicalEditPart r1 = (IGraphicalEditPart) editor.getDiagramEditPart().getChildren().get(0);
		assertEquals(List.of("R1", "1000.0"), labels(r1));
		// the combo offers the tolerance read back from the file as its current choice
		assertEquals("5%", widget(edit(editor, r1, "TOLERANCE"), CCombo.class, c -> true).getText());
		((DescriptionStyle) ((View) r1.getModel()).getStyle(NotationPackage.eINSTANCE.getDescriptionStyle())).setDescription("resistance");
		assertEquals(List.of("1000.0"), labels(r1));
		// "abc" is typed before "2200", and the final check sees only 2200.0, so the bad text
		// leaves no shown value behind.
		for (String typed : new String[] { "abc", "2200" }) {
			EditPart label = (EditPart) ((EditPart) r1.getChildren().get(2)).getChildren().get(0);
			label.performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
			// The in-place editor's Text is looked for inside the viewer's control, not the
			// Properties panel.
			Text text = widget((Composite) editor.getDiagramGraphicalViewer().getControl(), Text.class, t -> true);
			text.setText(typed);
			notify(text, SWT.DefaultSelection, null);
		}
		assertEquals(List.of("2200.0"), labels(r1));
		editor.getSite().getPage().closeEditor(editor, false);
	}
}
