/*
 * Checks the drawer input dialog by driving its widgets directly: the dialog is opened without
 * blocking, its text fields and OK button are found by walking the shell's widget tree, and each
 * test types into the fields and reads back the error text, the OK button's state and the dialog's
 * result. The error line is itself a Text widget, so it is read like the input fields.
 */
package com.dalrono.diagram.dialogs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.i10n.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DrawerInputDialogTest {

	private DrawerInputDialog dialog;
	private Text id, title, error;
	private Button ok;

	@BeforeEach
	void open() {
		// Opening with block-on-open off makes open() return at once, so the test can work on the
		// live widgets.
		dialog = new DrawerInputDialog(new Shell(Display.getDefault()), Messages.CreateLibraryDrawer);
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Text> texts = new ArrayList<>();
		collect(dialog.getShell(), texts);
		// The fields are picked by their depth-first order in the widget tree: id, then title,
		// then the error line.
		id = texts.get(0);
		title = texts.get(1);
		error = texts.get(2);
		ok = findOk(dialog.getShell());
	}

	@AfterEach
	void close() {
		dialog.close();
	}

	@Test
	void invalidInputShowsItsMessageAndKeepsOkDisabled() {
		assertEquals(Messages.DrawerDialog_ErrorIdRequired, error.getText());
		assertFalse(ok.isEnabled());
		// An id of "a-b" is rejected as invalid rather than missing, and OK stays disabled.
		id.setText("a-b");
		assertEquals(Messages.DrawerDialog_ErrorIdInvalid, error.getText());
		assertFalse(ok.isEnabled());
		// Enter in the title does not pass the check either
		title.notifyListeners(org.eclipse.swt.SWT.DefaultSelection, null);
		assertEquals(null, dialog.getResult());
		id.setText("ab");
		assertEquals(Messages.DrawerDialog_ErrorTitleRequired, error.getText());
		assertFalse(ok.isEnabled());
		// Clearing the id again brings back the "id required" message ahead of the title check.
		id.setText("");
		assertEquals(Messages.DrawerDialog_ErrorIdRequired, error.getText());
		assertFalse(ok.isEnabled());
	}

	@Test
	void titleFillsAnEmptyIdAndOkReturnsTheEntry() {
		// Typing "P" into the title fills the empty id with "p". Once the id holds text, typing
		// "Power" leaves it unchanged.
		title.setText("P");
		assertEquals("p", id.getText());
		title.setText("Power");
		assertEquals("p", id.getText());
		assertTrue(ok.isEnabled());
		ok.notifyListeners(org.eclipse.swt.SWT.Selection, null);
		// Pressing OK makes the result one id-to-title entry, ("p", "Power").
		assertArrayEquals(new Object[] { Map.entry("p", "Power") }, dialog.getResult());
	}

	private static void collect(Control control, List<Text> texts) {
		if (control instanceof Text)
			texts.add((Text) control);
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				collect(child, texts);
	}

	private static Button findOk(Control control) {
		// JFace dialog buttons carry their button id as widget data, so OK is the button whose
		// data equals OK_ID.
		if (control instanceof Button && IDialogConstants.OK_ID == (Integer) control.getData())
			return (Button) control;
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren()) {
				Button b = findOk(child);
				if (b != null)
					return b;
			}
		return null;
	}
}
