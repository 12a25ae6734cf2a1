package com.dalrono.diagram.dialogs;

import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.util.FormatUtil;

import java.util.Arrays;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Asks for a drawer id and title. On OK the result holds a single Map.Entry of id to title.
 */
public class DrawerInputDialog extends SelectionDialog
{
	private Text txtID;
	private Text txtTitle;
	private Text errorMessageText;

	private String initialID;
	private String initialTitle;

	public DrawerInputDialog(Shell parentShell, String dialogMessage)
	{
		this(parentShell, null, null, dialogMessage);
	}

	public DrawerInputDialog(Shell parentShell, String initialID, String initialTitle, String dialogMessage)
	{
		super(parentShell);
		setTitle(dialogMessage);

		// Null initial values become empty strings, so the fields are always filled from a
		// non-null value.
		if (initialID == null)
			this.initialID = "";
		else
			this.initialID = initialID;

		if (initialTitle == null)
			this.initialTitle = "";
		else
			this.initialTitle = initialTitle;
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);

		// Create id input and label
		Label idLabel = new Label(composite, SWT.NONE);
		idLabel.setText(Messages.DrawerId_Label);
		txtID = new Text(composite, getInputTextStyle());
		txtID.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (initialID != null)
		{
			txtID.setText(initialID);
			// Selecting the initial text lets the first keystroke replace it.
			txtID.selectAll();
		}

		// Validate ID
		txtID.addModifyListener(e -> validateInput());

		// Create title input and label
		Label titleLabel = new Label(composite, SWT.NONE);
		titleLabel.setText(Messages.DrawerTitle_Label);

		txtTitle = new Text(composite, getInputTextStyle());
		txtTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (initialTitle != null)
		{
			txtTitle.setText(initialTitle);
			txtTitle.selectAll();
		}

		// Validate title
		// Hit enter key for OK
		txtTitle.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// Pressing Enter in the title field accepts the dialog while OK is enabled.
				if (getButton(IDialogConstants.OK_ID).isEnabled())
					okPressed();
			}
		});

		txtTitle.addModifyListener(new ModifyListener()
		{

			@Override
			public void modifyText(ModifyEvent e)
			{
				// Set id from title
				String id = txtID.getText();
				// The id is derived from the title only while the id field is empty. After the
				// first title keystroke fills it, later title edits leave it alone. For example,
				// typing "Power" sets the id from "p" alone.
				if (id == null || id.length() == 0)
				{
					String title = txtTitle.getText();
					id = FormatUtil.slugify(title.toLowerCase());
					// Setting the id text fires the id field's modify listener, which also runs
					// validation.
					txtID.setText(id);
				}

				validateInput();
			}
		});

		// Error message text for validation
		errorMessageText = new Text(composite, SWT.WRAP | SWT.READ_ONLY);
		errorMessageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		errorMessageText.setBackground(errorMessageText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		errorMessageText.setForeground(errorMessageText.getDisplay().getSystemColor(SWT.COLOR_RED));

		return composite;
	}

	/**
	 * Displays the given error message in the dialog's message line. A <code>null</code> or empty string turns error
	 * message off.
	 * 
	 * @param errorMessage
	 */
	public void setErrorMessage(String errorMessage)
	{
		if (errorMessageText != null && !errorMessageText.isDisposed())
		{
			// Null is shown as a space-newline-space string rather than as empty text.
			errorMessageText.setText(errorMessage == null ? " \n " : errorMessage); //$NON-NLS-1$
			// Disable and hide the error message text control if there is no error, or
			// no error text (empty or whitespace only).
			boolean hasError = errorMessage != null && (StringConverter.removeWhiteSpaces(errorMessage)).length() > 0;
			errorMessageText.setEnabled(hasError);
			errorMessageText.setVisible(hasError);
			errorMessageText.getParent().update();
			// Access the ok button by id
			Button button = getButton(IDialogConstants.OK_ID);
			if (button != null)
			{
				// OK is enabled only for a null message. An empty or whitespace-only message hides
				// the text but still disables OK.
				button.setEnabled(errorMessage == null);
			}
		}
	}

	/**
	 * The initial values are validated once OK exists, so it starts disabled for invalid ones.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		super.createButtonsForButtonBar(parent);
		validateInput();
	}

	@Override
	protected void okPressed()
	{
		// Build the list of selected items.
		String id = txtID.getText();
		String title = txtTitle.getText();

		// Map.entry rejects null keys and values. SWT Text.getText returns an empty string rather
		// than null.
		Map.Entry<String, String> entry = Map.entry(id, title);
		setResult(Arrays.asList(entry));
		super.okPressed();
	}

	/**
	 * Checks run in this order: id required, id format, title required. Only the first failure is
	 * shown.
	 */
	protected void validateInput()
	{
		String id = txtID.getText();
		String title = txtTitle.getText();
		if (id == null || id.length() == 0)
		{
			setErrorMessage(Messages.DrawerDialog_ErrorIdRequired);
		}
		else if (!id.matches("^[a-zA-Z0-9]*$"))
		{
			setErrorMessage(Messages.DrawerDialog_ErrorIdInvalid);
		}
		else if (title == null || title.length() == 0)
		{
			setErrorMessage(Messages.DrawerDialog_ErrorTitleRequired);
		}
		else
		{
			setErrorMessage(null);
		}
	}

	/**
	 * Subclasses can override this to change the style of both input fields.
	 */
	protected int getInputTextStyle()
	{
		return SWT.SINGLE | SWT.BORDER;
	}
}
