// Stand-in for GEF's PaletteCustomizerDialog: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.palette.customize;

import java.util.*;
import org.eclipse.gef.palette.*;
import org.eclipse.gef.ui.palette.*;
import org.eclipse.jface.action.*;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PaletteCustomizerDialog extends Dialog {
	private final PaletteCustomizer customizer;
	private final PaletteRoot root;
	private TreeViewer tree;
	private List actions = new ArrayList();

	public PaletteCustomizerDialog(Shell shell, PaletteCustomizer customizer, PaletteRoot root) {
		super(shell);
		this.customizer = customizer;
		this.root = root;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(PaletteMessages.CUSTOMIZE_DIALOG_TITLE);
	}

	protected Control createDialogArea(Composite parent) {
		Composite c = (Composite) super.createDialogArea(parent);
		ToolBarManager bar = new ToolBarManager(SWT.FLAT);
		actions = createOutlineActions();
		for (Object a : actions) {
			// the icons are blank placeholders: show the labels too
			ActionContributionItem item = new ActionContributionItem((IAction) a);
			item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			bar.add(item);
		}
		bar.createControl(c);
		tree = new TreeViewer(c, SWT.BORDER | SWT.SINGLE);
		tree.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object o) { return getChildren(o); }

			public Object[] getChildren(Object o) { return o instanceof PaletteContainer ? ((PaletteContainer) o).getChildren().toArray() : new Object[0]; }

			public Object getParent(Object o) { return ((PaletteEntry) o).getParent(); }

			public boolean hasChildren(Object o) { return getChildren(o).length > 0; }
		});
		tree.setLabelProvider(new LabelProvider() {
			public String getText(Object o) { return ((PaletteEntry) o).getLabel(); }
		});
		tree.setInput(root);
		GridData d = new GridData(GridData.FILL_BOTH);
		d.widthHint = 300;
		d.heightHint = 300;
		tree.getControl().setLayoutData(d);
		tree.addSelectionChangedListener(e -> updateActions());
		updateActions();
		return c;
	}

	/**
	 * Returns an empty list, so the toolbar stays empty unless a subclass supplies actions; GEF's
	 * dialog fills it with its own new, delete, move-up and move-down actions.
	 */
	protected List createOutlineActions() { return new ArrayList(); }

	private void updateActions() {
		for (Object a : actions)
			if (a instanceof PaletteCustomizationAction)
				((PaletteCustomizationAction) a).update();
	}

	protected PaletteEntry getSelectedPaletteEntry() {
		return tree == null ? null : (PaletteEntry) tree.getStructuredSelection().getFirstElement();
	}

	protected PaletteCustomizer getCustomizer() { return customizer; }

	protected void handleMoveDown() { move(true); }

	protected void handleMoveUp() { move(false); }

	private void move(boolean down) {
		PaletteEntry e = getSelectedPaletteEntry();
		if (down)
			customizer.performMoveDown(e);
		else
			customizer.performMoveUp(e);
		tree.refresh();
		tree.setSelection(new StructuredSelection(e));
		updateActions();
	}

	protected void okPressed() {
		customizer.save();
		super.okPressed();
	}

	protected void cancelPressed() {
		customizer.revertToSaved();
		super.cancelPressed();
	}

	protected void handleShellCloseEvent() {
		customizer.revertToSaved();
		super.handleShellCloseEvent();
	}
}
