/*
 * Replaces the outline actions of GMF's palette customizer dialog with four actions: new, edit,
 * move down and move up. Each action's update() enables or disables it from the entry currently
 * selected in the outline, and run() then acts on that entry. New opens a registered notation
 * wizard and Edit opens the notation editor on the selected tool's "notation" URI; both close the
 * dialog afterwards. The move actions defer to the dialog's handleMoveDown/handleMoveUp, and the
 * palette customizer decides whether a move is allowed.
 */
package com.dalrono.diagram.editor;

import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.i10n.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.internal.Internal;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.PaletteMessages;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizationAction;
import org.eclipse.gmf.runtime.gef.ui.palette.customize.PaletteCustomizerDialogEx;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;

public class PaletteCustomizerDialog extends PaletteCustomizerDialogEx
{

	public PaletteCustomizerDialog(Shell shell, PaletteCustomizer customizer,
			PaletteRoot root)
	{
		super(shell, customizer, root);
	}

	/**
	 * @see org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog#createOutlineActions()
	 */
	protected List<Action> createOutlineActions()
	{
		// A new list is built on each call, so each outline gets its own action instances, which
		// track the selection independently.
		List<Action> actions = new ArrayList<Action>();
		actions.add(new NewAction());
		actions.add(new EditAction());
		actions.add(new MoveDownAction());
		actions.add(new MoveUpAction());
		return actions;
	}

	private class NewAction extends PaletteCustomizationAction
	{

		/**
		 * Constructor for NewAction.
		 */
		public NewAction()
		{
			setText(PaletteMessages.NEW_LABEL);
			setImageDescriptor(DiagramPluginImages.DESC_ADD);
			setDisabledImageDescriptor(DiagramPluginImages.DESC_ADD_DIS);
		}

		/**
		 * @see org.eclipse.gef.ui.palette.customize.PaletteCustomizationAction#update()
		 */
		public void update()
		{
			// Enabled only when a container such as a drawer or group is selected, since that is
			// where a new entry can go; no selection leaves it disabled.
			boolean enabled = false;
			PaletteEntry entry = getSelectedPaletteEntry();
			if (entry != null && entry instanceof PaletteContainer)
			{
				enabled = true;
			}
			setEnabled(enabled);
		}

		/**
		 * Opens the notation wizard and closes this dialog afterwards.
		 * 
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run()
		{
			try
			{
				// findWizard returns null for an unregistered id, and the call below then throws;
				// that exception, like a CoreException from createWizard, is caught and shown as
				// an error dialog.
				IWizardDescriptor descriptor = PlatformUI.getWorkbench()
						.getNewWizardRegistry().findWizard("com.dalrono.library.wizard.NotationWizardID");
				IWizard wizard;
				wizard = descriptor.createWizard();
				WizardDialog wd = new WizardDialog(
						getShell(), wizard);
				wd.setTitle(wizard.getWindowTitle());
				// The wizard dialog is modal and open() blocks until the wizard is finished or
				// cancelled.
				wd.open();
			} catch (Exception e)
			{
				MessageDialog.openError(getShell(), Messages.PaletteUnableToLoadResource, e.getLocalizedMessage());
			}
			
	
			// Runs after the wizard has closed or an error was shown, so the customizer dialog
			// closes in both cases.
			close();			
		}
	}

	private class EditAction extends PaletteCustomizationAction
	{
		/**
		 * Constructor for EditAction.
		 */
		public EditAction()
		{
			setText(Messages.PaletteEdit_Label);
			setImageDescriptor(DiagramPluginImages.DESC_EDIT);
			setDisabledImageDescriptor(DiagramPluginImages.DESC_EDIT_DIS);
		}

		/**
		 * @see org.eclipse.gef.ui.palette.customize.PaletteCustomizationAction#update()
		 */
		public void update()
		{
			boolean enabled = false;
			PaletteEntry entry = getSelectedPaletteEntry();
			// Only tool entries carrying a "notation" tool property can be edited; any other
			// selection, or none, disables the action.
			if (entry instanceof ToolEntry)
			{
				ToolEntry tool = (ToolEntry)entry;
				Object uri = tool.getToolProperty("notation");				 
				if (uri != null)
					enabled = true;
			}
			setEnabled(enabled);
		}

		/**
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run()
		{		
			PaletteEntry entry = getSelectedPaletteEntry();
			// The cast relies on update() having enabled this action only for a ToolEntry
			// selection.
			ToolEntry tool = (ToolEntry)entry;
			// The "notation" property is expected to hold an EMF URI, which becomes the editor
			// input below.
			URI uri = (URI)tool.getToolProperty("notation");
			if (uri != null)
			{
				// Open the editor of this resource.
				IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				IWorkbenchPage page = workbenchWindow.getActivePage();
				try
				{
					// A PartInitException from opening the editor is reported in an error dialog
					// rather than propagated.
					page.openEditor(new URIEditorInput(uri), 
							"com.dalrono.library.editor.NotationEditorID");
				} catch (PartInitException exception)
				{
					MessageDialog.openError(workbenchWindow.getShell(),
							Messages.PaletteUnableToLoadResource, exception
									.getMessage());
				}	
				// The dialog closes whether the editor opened or failed, but stays open when the
				// tool has no URI.
				close();
			}
		}
	}

	private class MoveDownAction extends PaletteCustomizationAction
	{

		/**
		 * Constructor for the "move down" action.
		 */
		public MoveDownAction()
		{
			// Starts disabled until the first update() call evaluates the selection.
			setEnabled(false);
			setText(PaletteMessages.MOVE_DOWN_LABEL);
			// The icons are loaded as resources relative to GEF's Internal class, so they come
			// from the GEF bundle.
			setImageDescriptor(ImageDescriptor.createFromFile(Internal.class,
					"icons/next_nav.gif")); //$NON-NLS-1$
			setDisabledImageDescriptor(ImageDescriptor.createFromFile(
					Internal.class, "icons/move_down_disabled.gif")); //$NON-NLS-1$
		}

		/**
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run()
		{
			handleMoveDown();
		}

		/**
		 * @see org.eclipse.gef.ui.palette.customize.PaletteCustomizationAction#update()
		 */
		public void update()
		{
			boolean enabled = false;
			PaletteEntry entry = getSelectedPaletteEntry();
			if (entry != null)
			{
				// The customizer decides; for example, the last entry of a container typically
				// cannot move down.
				enabled = getCustomizer().canMoveDown(entry);
			}
			setEnabled(enabled);
		}

	}

	private class MoveUpAction extends PaletteCustomizationAction
	{

		/**
		 * Constructor for the "move up" action.
		 */
		public MoveUpAction()
		{
			// Starts disabled until update() has evaluated the selection.
			setEnabled(false);
			setText(PaletteMessages.MOVE_UP_LABEL);
			setImageDescriptor(ImageDescriptor.createFromFile(Internal.class,
					"icons/prev_nav.gif")); //$NON-NLS-1$
			setDisabledImageDescriptor(ImageDescriptor.createFromFile(
					Internal.class, "icons/move_up_disabled.gif")); //$NON-NLS-1$
		}

		/**
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run()
		{
			handleMoveUp();
		}

		/**
		 * @see org.eclipse.gef.ui.palette.customize.PaletteCustomizationAction#update()
		 */
		public void update()
		{
			boolean enabled = false;
			PaletteEntry entry = getSelectedPaletteEntry();
			if (entry != null)
			{
				// Same rule as move down, asked of the customizer's canMoveUp.
				enabled = getCustomizer().canMoveUp(entry);
			}
			setEnabled(enabled);
		}

	}
}
