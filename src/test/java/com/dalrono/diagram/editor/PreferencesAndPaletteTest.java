/*
 * Checks the diagram plugin's preference defaults and pages, the merge of a pending palette file,
 * and the palette customizer dialog reached through the editor's palette viewer. Pages and dialogs
 * are built in real shells and driven by sending SWT Selection and Expand events to their widgets.
 * The find, press and select helpers locate those widgets and fire the events. Tests that set a
 * preference key return it to its default before they finish, so later tests see the initializer's
 * values.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.common.CommonPlugin;
import com.dalrono.common.preferences.PaletteDrawersPreferencePage;
import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.preferences.DiagramLibToolsPreferencePage;
import com.dalrono.diagram.preferences.DiagramPreferencePage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteMessages;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesAndPaletteTest {

	@Test
	void initializerSetsTheDefaults() {
		PlatformUI.getWorkbench();
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		// The expected defaults are absolute paths under the working directory's model folder,
		// with a slash before each file name.
		String model = Path.of("model").toAbsolutePath() + "/";
		assertFalse(store.getDefaultBoolean("com.dalrono.preference.auto.validate.off"));
		assertEquals(model + "Circuit.csem", store.getDefaultString("com.dalrono.preference.diagram.semantic"));
		assertEquals(model + "Wire.csem", store.getDefaultString("com.dalrono.preference.connection.semantic"));
		assertEquals(model + "tools", store.getDefaultString("Library.tools"));
		assertEquals(10, store.getDefaultInt("GridRuler.gridSpacing"));
		assertTrue(store.getDefaultBoolean("print.useLandscape"));
		assertEquals(new RGB(123, 174, 148), PreferenceConverter.getDefaultColor(store, "Appearance.fillColor"));
		assertEquals(new RGB(255, 255, 206), PreferenceConverter.getDefaultColor(store, "Appearance.noteFillColor"));
	}

	@Test
	void restoreDefaultsUnticksASavedValidationFlag() {
		PlatformUI.getWorkbench();
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		// A stored true makes the page open with the box ticked, unlike the default false.
		store.setValue("com.dalrono.preference.auto.validate.off", true);
		Shell shell = new Shell(Display.getDefault());
		new DiagramPreferencePage().createControl(shell);
		// The first button found in the page is taken as the validation checkbox.
		List<Button> buttons = find(shell, Button.class);
		assertTrue(buttons.get(0).getSelection());
		// Restore Defaults is found by its label and pressed with a Selection event; the box must
		// then show the default, and the stored value is reset by hand below.
		buttons.stream().filter(b -> b.getText().contains("Defaults")).findFirst().get().notifyListeners(SWT.Selection, new Event());
		assertFalse(buttons.get(0).getSelection());
		store.setToDefault("com.dalrono.preference.auto.validate.off");
		shell.dispose();
	}

	@Test
	void libraryToolsPageSavesWhatWasAddedAndRemoved() throws Exception {
		PlatformUI.getWorkbench();
		Shell shell = new Shell(Display.getDefault());
		DiagramLibToolsPreferencePage page = new DiagramLibToolsPreferencePage();
		page.createControl(shell);
		// the New button asks the system's folder dialog; its entry is added as it would add it
		Field content = DiagramLibToolsPreferencePage.class.getDeclaredField("pathVariablesContent");
		content.setAccessible(true);
		Class<?> entryClass = Class.forName(DiagramLibToolsPreferencePage.class.getName() + "$PathVariableEntry");
		Constructor<?> entry = entryClass.getDeclaredConstructor(String.class);
		entry.setAccessible(true);
		// Reflection reaches the private content holder's add method and calls it once with a new
		// private entry, giving the table one added row.
		Method add = content.getType().getDeclaredMethod("add", entryClass);
		add.setAccessible(true);
		add.invoke(content.get(page), entry.newInstance("/added/tools"));

		Table table = find(shell, Table.class).get(0);
		// The added row may be first or second, so the other of the first two rows is selected for
		// removal.
		TableItem tools = table.getItem(0).getText().equals("/added/tools") ? table.getItem(1) : table.getItem(0);
		table.setSelection(tools);
		// setSelection alone sends no event, so select notifies the table's listeners and the
		// remove button then acts on that row.
		select(table, tools);
		for (Button b : find(shell, Button.class))
			if (b.getText().equals(Messages.LibraryToolPreferencePage_removeVariable))
				b.notifyListeners(SWT.Selection, new Event());
		// performOk writes the table to Library.tools; after the removal only the added path is
		// left.
		page.performOk();
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		assertEquals("/added/tools", store.getString("Library.tools"));
		store.setToDefault("Library.tools");
		shell.dispose();
	}

	@Test
	void pendingPaletteFileIsMergedIntoTheDrawersAndDeleted(@TempDir Path dir) throws Exception {
		PlatformUI.getWorkbench();
		// A pending palette file holding one drawer entry in the form id=label.
		Path file = Files.writeString(dir.resolve("palette.txt"), "power=Power\n");
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
		String key = PaletteDrawersPreferencePage.PREF_LIBRARY_DRAWERS;
		// The merge appends the file's entry to the stored list after a comma and deletes the
		// file.
		DiagramPaletteService.getInstance().updatePaletteDrawers(file.toFile(), store, key);
		assertFalse(Files.exists(file));
		assertEquals(store.getDefaultString(key) + ",power=Power", store.getString(key));
		assertTrue(DiagramPaletteService.getInstance().createPalette(null, null).getChildren().stream()
				.anyMatch(e -> e.getId().equals("/power") && e.getLabel().equals("Power")));
		// merging a rebuilt palette keeps one of each tool
		PaletteRoot root = DiagramPaletteService.getInstance().createPalette(null, null);
		// updatePalette merges into a root that already has every tool, so the first drawer must
		// still hold exactly two entries.
		DiagramPaletteService.getInstance().updatePalette(root, null, null);
		assertEquals(2, ((PaletteContainer) root.getChildren().get(0)).getChildren().size());
		store.setToDefault(key);
	}

	@Test
	void customizerMovesAToolDownInItsDrawerAndEditOpensItsNotation(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		DiagramPaletteViewer viewer = (DiagramPaletteViewer) editor.getDiagramEditDomain().getPaletteViewer();
		PaletteCustomizerDialog dialog = viewer.getCustomizerDialog();
		dialog.setBlockOnOpen(false);
		dialog.open();
		Tree tree = find(dialog.getShell(), Tree.class).get(0);
		TreeItem sources = null;
		for (TreeItem item : tree.getItems())
			if (item.getText().equals(Messages.PaletteDrawer_Sources_Name))
				sources = item;
		// An Expand event carrying the Sources item is sent to the tree before its first child is
		// selected.
		Event expand = new Event();
		expand.item = sources;
		tree.notifyListeners(SWT.Expand, expand);
		tree.setSelection(sources.getItem(0));
		select(tree, sources.getItem(0));
		PaletteContainer drawer = (PaletteContainer) sources.getData();
		// A copy of the drawer's entries before the move, since the drawer's own list changes.
		List<PaletteEntry> before = new ArrayList<>(drawer.getChildren());
		press(dialog.getShell(), PaletteMessages.MOVE_DOWN_LABEL);
		// Move Down swaps the first two entries of the drawer.
		assertEquals(List.of(before.get(1), before.get(0)), drawer.getChildren());

		// Edit acts on the selected tool, now second in the drawer; it opens the notation editor
		// on the tool's notation property and closes the customizer, leaving its shell null.
		press(dialog.getShell(), Messages.PaletteEdit_Label);
		IEditorPart notation = editor.getSite().getPage().getActiveEditor();
		assertEquals("com.dalrono.library.editor.NotationEditorID", notation.getSite().getId());
		assertEquals(((ToolEntry) before.get(0)).getToolProperty("notation"), ((URIEditorInput) notation.getEditorInput()).getURI());
		assertNull(dialog.getShell());
		editor.getSite().getPage().closeEditor(notation, false);
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void customizerMovesADrawerUpKeptByOkAndUndoneByCancel(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		DiagramPaletteViewer viewer = (DiagramPaletteViewer) editor.getDiagramEditDomain().getPaletteViewer();
		List<String> palette = drawers(viewer);
		// Sources is expected directly after Elementary among the viewer's entries.
		int sources = palette.indexOf(Messages.PaletteDrawer_Sources_Name);
		assertEquals(Messages.PaletteDrawer_Elementary_Name, palette.get(sources - 1));
		moveSourcesUp(viewer, IDialogConstants.OK_LABEL);
		// OK keeps the move, so the expected order is the old one with Sources and the drawer
		// before it swapped.
		Collections.swap(palette, sources - 1, sources);
		assertEquals(palette, drawers(viewer));
		// A second move ended by Cancel must leave the order that OK saved.
		moveSourcesUp(viewer, IDialogConstants.CANCEL_LABEL);
		assertEquals(palette, drawers(viewer));
		editor.getSite().getPage().closeEditor(editor, false);
	}

	private static void moveSourcesUp(DiagramPaletteViewer viewer, String button) {
		// Opens the customizer without blocking so the test keeps control, selects the Sources
		// drawer, presses Move Up in the dialog's toolbar, then presses the dialog button whose
		// label equals button; if none matches, nothing is pressed.
		PaletteCustomizerDialog dialog = viewer.getCustomizerDialog();
		dialog.setBlockOnOpen(false);
		dialog.open();
		Tree tree = find(dialog.getShell(), Tree.class).get(0);
		for (TreeItem item : tree.getItems())
			if (item.getText().equals(Messages.PaletteDrawer_Sources_Name)) {
				tree.setSelection(item);
				select(tree, item);
			}
		press(dialog.getShell(), PaletteMessages.MOVE_UP_LABEL);
		for (Button b : find(dialog.getShell(), Button.class))
			if (b.getText().equals(button)) {
				b.notifyListeners(SWT.Selection, new Event());
				return;
			}
	}

	/** The labels of the palette's entries as the palette viewer shows them, in order. */
	private static List<String> drawers(DiagramPaletteViewer viewer) {
		List<String> labels = new ArrayList<>();
		for (Object part : viewer.getContents().getChildren())
			labels.add(((PaletteEntry) ((EditPart) part).getModel()).getLabel());
		return labels;
	}

	private static void select(Control control, Item item) {
		// Programmatic selection in SWT sends no Selection event, so one is sent carrying the item
		// to run the listeners as a user's click would.
		Event e = new Event();
		e.item = item;
		control.notifyListeners(SWT.Selection, e);
	}

	private static void press(Shell shell, String action) {
		// Presses the first tool item in any of the shell's toolbars whose text equals action, and
		// does nothing when none matches.
		for (ToolBar bar : find(shell, ToolBar.class))
			for (ToolItem item : bar.getItems())
				if (action.equals(item.getText())) {
					item.notifyListeners(SWT.Selection, new Event());
					return;
				}
	}

	private static <T> List<T> find(Control control, Class<T> type) {
		// Collects every match in pre-order, the control itself first, so get(0) is the first such
		// widget from the top of the tree.
		List<T> found = new ArrayList<>();
		if (type.isInstance(control))
			found.add(type.cast(control));
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				found.addAll(find(child, type));
		return found;
	}
}
