/*
 * Shows a ReferenceWizard in a wizard dialog with a fixed upper-case window title, an Import
 * button that starts disabled, a Delete button when the wizard has an initial value, and an
 * optional cap on the shell height. The title is computed once, while the constructor runs, from
 * the wizard's EReference and is set again after create, next and back, because page changes let
 * the base dialog rewrite the shell text. Delete and Import pass straight through to the wizard's
 * performDelete and performImport.
 */
package com.dalrono.diagram.dialogs;

import com.dalrono.diagram.constants.StringConstants;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.wizards.ReferenceWizard;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class ReferenceWizardDialog extends WizardDialog
{
	/**
	 * Button IDs of the two extra buttons; DELETE_ID is also the dialog's return code after a
	 * delete.
	 */
	public static int DELETE_ID = 30;
	public static int IMPORT_ID = 31;

	private String title;

	/**
	 * Zero or less means no cap; see getConstrainedShellBounds.
	 */
	private int maxHeight = -1;

	public ReferenceWizardDialog(Shell parentShell, ReferenceWizard newWizard)
	{
		super(parentShell, newWizard);
		// getWizard already returns the wizard here because the super constructor stored it.
		this.title = createTitle();
	}

	@Override
	public void create()
	{
		super.create();
		getShell().setText(title);
	}

	private String createTitle()
	{
		ReferenceWizard wizard = (ReferenceWizard) getWizard();
		EReference eReference = wizard.getEReference();
		// The annotation title wins over the reference name; a reference named "items" gives
		// "ITEMS", or "PARTS" if its annotation title is "Parts".
		String title = eReference.getName().toUpperCase();

		// Try to get title from EAnnotation
		EAnnotation annotation = eReference.getEAnnotation(StringConstants.EDIT_ANNOTATION);
		if (annotation != null)
		{
			EMap<String, String> details = annotation.getDetails();
			String annotationTitle = details.get(StringConstants.EDIT_ANNOTATION_TITLE);

			if (annotationTitle != null)
				title = annotationTitle.toUpperCase();
		}

		return title;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		super.createButtonsForButtonBar(parent);

		// Create the import button
		Button importButton = createButton(parent, IMPORT_ID, Messages.ReferenceDialogWizard_import, false);
		// Starts disabled; other code can enable it through getImportButton.
		importButton.setEnabled(false); // disabled

		// Create the delete button (don't include if the initial value was not set)
		ReferenceWizard wizard = (ReferenceWizard) getWizard();
		// Delete is offered only when the wizard was opened with an existing value.
		if (wizard.getInitialValue() != null)
			createButton(parent, DELETE_ID, Messages.ReferenceDialogWizard_delete, true);
	}

	@Override
	protected void buttonPressed(int buttonId)
	{
		if (buttonId == DELETE_ID)
		{
			// deletePressed sets the return code before close, so the caller of open() receives
			// DELETE_ID instead of OK or Cancel.
			deletePressed();
			close();
		}
		else if (buttonId == IMPORT_ID)
		{
			importPressed();
		}
		else
		{
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * Returns the import button
	 * 
	 * @return The import button
	 */
	public Button getImportButton()
	{
		return getButton(IMPORT_ID);
	}

	@Override
	protected void nextPressed()
	{
		super.nextPressed();
		getShell().setText(title);
	}

	@Override
	protected void backPressed()
	{
		super.backPressed();
		getShell().setText(title);
	}

	/**
	 * This will delete the model navigated to through this dialog.
	 */
	private void deletePressed()
	{
		setReturnCode(DELETE_ID);

		ReferenceWizard wizard = (ReferenceWizard) getWizard();
		wizard.performDelete();
	}

	/**
	 * Lets the wizard perform the import
	 */
	private void importPressed()
	{
		ReferenceWizard wizard = (ReferenceWizard) getWizard();
		wizard.performImport();
	}

	public void setMaxHeight(int maxHeight)
	{
		this.maxHeight = maxHeight;
	}

	@Override
	protected Rectangle getConstrainedShellBounds(Rectangle preferredSize)
	{
		if (this.maxHeight > 0)
		{
			// Takes the smaller of the cap and the preferred height: preferred 600 with cap 400
			// gives 400, preferred 300 gives 300; the base class then fits the result to the
			// display.
			int preferredHeight = maxHeight > preferredSize.height ? preferredSize.height : maxHeight;
			Rectangle preferredBounds = new Rectangle(preferredSize.x, preferredSize.y, preferredSize.width,
					preferredHeight);

			return super.getConstrainedShellBounds(preferredBounds);
		}
		else
		{
			return super.getConstrainedShellBounds(preferredSize);
		}
	}

}
