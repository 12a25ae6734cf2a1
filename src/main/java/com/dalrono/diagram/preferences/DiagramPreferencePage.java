/*
 * Preference page for the plugin's general settings, whose contents are one check box bound to
 * "com.dalrono.preference.auto.validate.off". initDefaults sets that flag's default to false. When
 * the install location has a URL, it also sets defaults for the two semantic file paths and
 * "Library.tools", as absolute paths under the install folder's "model" directory. createContents
 * builds the check box and fills it through initializeContents, which seeds the defaults again
 * before reading the flag, and performOk writes the check box back. The semantic field editors use
 * handleBrowse and getFile to fill a read-only text field from a file dialog limited to "*.csem".
 */
package com.dalrono.diagram.preferences;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.i10n.Messages;

import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DiagramPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Pixels between a semantic path field and its Browse button.
	 */
	private static final int HORIZONTAL_GAP = 8;
	private Text diagramSemanticText;
	private Text connSemanticText;
	private Button validateCheckBox;

	/**
	 * Constructs a new preference page for the plugin
	 * 
	 */
	public DiagramPreferencePage() {
		setPreferenceStore(DiagramPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Initializes default preference values
	 * 
	 */
	public static void initDefaults(IPreferenceStore store) {
		// Set before the URL check, so this default exists even when the install location has no
		// URL.
		store.setDefault("com.dalrono.preference.auto.validate.off", false);
		
		URL url = Platform.getInstallLocation().getURL();
		if (url != null) {
			try {
				String separator = System.getProperty("file.separator");
				
				Map<String, String> prefMap = new HashMap<String, String>();
				prefMap.put("com.dalrono.preference.diagram.semantic", "Circuit.csem");
				prefMap.put("com.dalrono.preference.connection.semantic", "Wire.csem");
				prefMap.put("Library.tools", "tools");
				
				
				for (Map.Entry<String, String> entry : prefMap.entrySet()) {
					String preferenceKey = entry.getKey();
					// Example: with "/" as separator and an install URL path of "/opt/app/",
					// "Library.tools" defaults to "/opt/app/model/tools" and the diagram semantic
					// key to "/opt/app/model/Circuit.csem".
					String relativePath = "model" + separator + entry.getValue();
					
					// The install location's URL is not escaped (a space stays a space), so its
					// path is taken as it is. Should Paths.get throw, the catch below ends the
					// whole loop, and HashMap order decides which keys were already set.
					Path path = Paths.get(url.getPath()).resolve(relativePath);
					if (path != null) {
						// toAbsolutePath leaves an absolute install path as it is and resolves a
						// relative one against the working directory.
						String pathString = path.toAbsolutePath().toString();
						// setDefault changes only the default, so a value the user has stored
						// still takes precedence.
						store.setDefault(preferenceKey, pathString);
					}
				}

			} catch (Exception e) {
				// The default value would be undefined if the above code fails.
			}
		}
	}

	@Override
	public void init(IWorkbench workbench) {
		// do nothing
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setFont(parent.getFont());
		container.setLayout(new GridLayout(1, false));
		
		// The check box must exist before initializeContents sets its state.
		createValidateFieldEditor(container);
		initializeContents();
		applyDialogFont(container);
		return container;
	}

	/**
	 * Builds a label row above a read-only text field and a Browse button, so the field changes
	 * only through handleBrowse.
	 */
	protected void createDiagramSemanticFieldEditor(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = HORIZONTAL_GAP;

		Composite container = new Composite(parent, SWT.NONE);
		container.setFont(parent.getFont());
		container.setLayout(layout);
		// Fills the width of the parent's single column without growing vertically.
		container.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label label = new Label(container, SWT.LEFT);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		label.setText(Messages.DiagramPreferencePage_diagramSemantic);
		
		diagramSemanticText = new Text(container, SWT.SINGLE | SWT.BORDER);
		diagramSemanticText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		diagramSemanticText.setEditable(false);

		Button button = new Button(container, SWT.PUSH);
		button.setText(Messages.BrowseButton);
		button.setFont(parent.getFont());
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The error message is shown if the chosen file does not exist.
				handleBrowse(diagramSemanticText, Messages.ErrorDiagramSemanticPath);
			}
		});
	}

	protected void createConnSemanticFieldEditor(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = HORIZONTAL_GAP;

		Composite container = new Composite(parent, SWT.NONE);
		container.setFont(parent.getFont());
		container.setLayout(layout);
		container.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label label = new Label(container, SWT.LEFT);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		label.setText(Messages.DiagramPreferencePage_connectionSemantic);

		connSemanticText = new Text(container, SWT.SINGLE | SWT.BORDER);
		connSemanticText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		connSemanticText.setEditable(false);

		Button button = new Button(container, SWT.PUSH);
		button.setText(Messages.BrowseButton);
		button.setFont(parent.getFont());
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleBrowse(connSemanticText, Messages.ErrorConnSemanticPath);
			}
		});
	}

	protected void createValidateFieldEditor(Composite parent) {
		validateCheckBox = new Button(parent, SWT.LEFT | SWT.CHECK);
		validateCheckBox.setFont(parent.getFont());
		validateCheckBox.setText(Messages.DiagramPreferencePage_autoValidateOff);
		validateCheckBox.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	}

	/**
	 * Adds an empty label whose height is span times the font height; for example, span 2 with a
	 * 9-point font gives 18. The label spans two columns.
	 */
	protected void createVerticalSpacer(Composite parent, int span) {
		Label label = new Label(parent, SWT.NONE);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		int fontHeight = (int) label.getFont().getFontData()[0].height;
		gd.horizontalSpan = 2;
		gd.widthHint = 0;
		gd.heightHint = span * fontHeight;
		label.setLayoutData(gd);
	}

	/**
	 * Update the contents of the fields, using the values read from the
	 * preference file.
	 */
	private void initializeContents() {
		// Clears any error message that handleBrowse left.
		setMessage(null);

		// Seeds the defaults again; setDefault never overwrites a stored value, so the check box
		// still shows the user's choice.
		initDefaults(getPreferenceStore());

		// getBoolean falls back to the default, false, when the user has stored nothing.
		boolean validate = getPreferenceStore().getBoolean("com.dalrono.preference.auto.validate.off");
		validateCheckBox.setSelection(validate);
	}

	protected void handleBrowse(Text textControl, String errMsg) {
		// If the current text names no existing file, the dialog opens with no preset file name.
		File f = new File(textControl.getText());
		if (!f.exists()) {
			f = null;
		}

		File d = getFile(f);
		// Cancelling the dialog, or choosing a blank name, leaves the field unchanged.
		if (d == null) {
			return;
		}
		// A file that does not exist is still written to the field, with errMsg shown as the page
		// message.
		if (!d.exists()) {
			setMessage(errMsg);
		}
		textControl.setText(d.getAbsolutePath());
	}
	
	protected File getFile(File startingDirectory) {
		// SWT.SHEET asks for a sheet-style dialog on platforms that have one.
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN|SWT.SHEET);
		if (startingDirectory!=null) {
			dialog.setFileName(startingDirectory.getPath());
		}
	    dialog.setFilterExtensions(new String [] {"*.csem"});
	    String file = dialog.open();
		if (file != null) {
			// Surrounding blanks are trimmed, and a name made only of blanks counts as no choice.
			file = file.trim();
			if (file.length() > 0) {
				return new File(file);
			}
		}
		return null;
	}

	/**
	 * Performs special processing when this page's Defaults button has been
	 * pressed. Shows the default values in the page widgets.
	 * 
	 * @see #initializeContents()
	 */
	@Override
	protected void performDefaults() {
		// Widgets reload from the store, then the checkbox takes its default, before the
		// inherited default handling runs.
		initializeContents();
		validateCheckBox.setSelection(getPreferenceStore().getDefaultBoolean("com.dalrono.preference.auto.validate.off"));
		super.performDefaults();
	}


	@Override
	public boolean performOk() {
		// Stores the check box state under the same key that initializeContents reads.
		getPreferenceStore().setValue("com.dalrono.preference.auto.validate.off", validateCheckBox.getSelection());
		return true;
	}
}
