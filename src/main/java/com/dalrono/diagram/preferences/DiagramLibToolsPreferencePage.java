/*
 * Preference page where the user keeps a list of folders, stored under the key "Library.tools" as
 * one comma-separated string. initializeContents splits that string into PathVariableEntry objects
 * in a HashSet, and that set becomes the TableViewer input. PathVariableContentProvider holds the
 * same set and adds or removes table rows in step with it. The New, Edit and Remove buttons open a
 * DirectoryDialog or act on the table selection, and pathVariableSelected enables Edit and Remove
 * from that selection. performOk joins the current locations with commas and writes them back to
 * the store.
 */
package com.dalrono.diagram.preferences;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.i10n.Messages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DiagramLibToolsPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Bordered holder for the table, laid out with zero margins and spacing so the table fills its
	 * frame.
	 */
	private Composite pathVariablesComposite;
	private TableViewer pathVariables;
	/**
	 * Kept next to the viewer so the button handlers and performOk can reach the entry set
	 * directly.
	 */
	private PathVariableContentProvider pathVariablesContent;
	/**
	 * Edit is enabled only when exactly one row is selected and Remove when one or more are;
	 * nothing here ever disables New.
	 */
	private Button newVariable;
	private Button editVariable;
	private Button removeVariable;

	/**
	 * Creates the preference page.
	 */
	public DiagramLibToolsPreferencePage() {
		// This is the plugin store that DiagramPreferencePage.initDefaults seeds with a default
		// for "Library.tools".
		setPreferenceStore(DiagramPlugin.getInstance().getPreferenceStore());
		setTitle(Messages.LibraryToolPreferencePage_title);
	}

	protected void initHelp() {
	}

	@Override
	protected Control createContents(Composite parent) {

		Composite libPathContainer = new Composite(parent, SWT.NONE);
		libPathContainer.setFont(parent.getFont());
		// Two columns: the table on the left and the button column on the right, with both labels
		// spanning the two.
		libPathContainer.setLayout(new GridLayout(2, false));

		Label libPathAreaLabel = new Label(libPathContainer, SWT.LEFT);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalSpan = 2;
		libPathAreaLabel.setLayoutData(gridData);
		libPathAreaLabel
				.setText(Messages.LibraryToolPreferencePage_mainDescription);

		Label pathVariablesLabel = new Label(libPathContainer, SWT.LEFT);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalSpan = 2;
		// Leaves 20 pixels between the description and the list heading.
		gridData.verticalIndent = 20;
		pathVariablesLabel.setLayoutData(gridData);
		pathVariablesLabel
				.setText(Messages.LibraryToolPreferencePage_availablePathVariables);

		pathVariablesComposite = new Composite(libPathContainer, SWT.BORDER);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalSpan = 1;
		pathVariablesComposite.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout(1, true);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		pathVariablesComposite.setLayout(gridLayout);

		// SWT.MULTI allows several rows to be selected, and Remove deletes each of them.
		Table table = new Table(pathVariablesComposite, SWT.MULTI);
		pathVariables = new TableViewer(table);
		pathVariablesContent = new PathVariableContentProvider();
		pathVariables.setContentProvider(pathVariablesContent);
		pathVariables.setLabelProvider(new PathVariableLabelProvider());
		// The default ViewerComparator orders rows by their label text, so the table shows the
		// locations sorted whatever the set's order.
		pathVariables.setComparator(new PathVariableViewerComparator());
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// Asks for room for seven rows, measured with the table's current item height.
		gridData.heightHint = pathVariables.getTable().getItemHeight() * 7;
		gridData.widthHint = 332;
		pathVariables.getTable().setLayoutData(gridData);

		Composite buttonComposite = new Composite(libPathContainer, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, false));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalSpan = 1;
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonComposite.setLayoutData(gridData);

		newVariable = new Button(buttonComposite, SWT.CENTER);
		newVariable.setText(Messages.LibraryToolPreferencePage_newVariable);
		setButtonLayoutData(newVariable);

		editVariable = new Button(buttonComposite, SWT.CENTER);
		editVariable.setText(Messages.LibraryToolPreferencePage_editVariable);
		setButtonLayoutData(editVariable);

		removeVariable = new Button(buttonComposite, SWT.CENTER);
		removeVariable.setText(Messages.LibraryToolPreferencePage_removeVariable);
		setButtonLayoutData(removeVariable);

		pathVariables.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				pathVariableSelected(event.getSelection());
			}
		});

		newVariable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addPathVariable();
			}
		});

		editVariable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				editPathVariable(pathVariables.getSelection());
			}
		});

		removeVariable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				removePathVariable(pathVariables.getSelection());
			}
		});

		// Must run after the providers are set, because setInput passes the entry set and this
		// viewer to the content provider's inputChanged, and add and remove rely on both.
		initializeContents();

		applyDialogFont(libPathContainer);

		// The selection starts empty, so Edit and Remove start disabled.
		pathVariableSelected(pathVariables.getSelection());

		return libPathContainer;
	}

	private void pathVariableSelected(ISelection selection) {
		// The cast holds because a TableViewer's selection is structured.
		IStructuredSelection ssel = (IStructuredSelection) selection;
		editVariable.setEnabled(validateEdit(ssel, false));
		removeVariable.setEnabled(validateRemove(ssel, false));
	}

	/**
	 * Scans the current entries one by one and compares location strings; location must not be
	 * null, since equals is called on it.
	 */
	boolean isLocationDefined(String location) {
		for (Iterator<?> iter = pathVariablesContent.entries.iterator(); iter
				.hasNext();) {
			PathVariableEntry entry = (PathVariableEntry) iter.next();
			if (location.equals(entry.getLocation()))
				return true;
		}
		return false;
	}

	private void addPathVariable() {
		DirectoryDialog dlg = new DirectoryDialog(getShell());
		// open returns null when the dialog is cancelled, and then nothing is added.
		String location = dlg.open();
		if (location != null) {
			PathVariableEntry entry = new PathVariableEntry(location);
			pathVariablesContent.add(entry);
			pathVariables.setSelection(new StructuredSelection(entry));
		}
	}

	private void editPathVariable(ISelection selection) {
		// Only the first selected element is edited.
		PathVariableEntry entry = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (!ssel.isEmpty())
				entry = (PathVariableEntry) ssel.getFirstElement();
		}
		if (entry != null) {
			String location = entry.getLocation();
			DirectoryDialog dlg = new DirectoryDialog(getShell());
			// Opens the dialog at the entry's current folder.
			dlg.setFilterPath(location);
			String newlocation = dlg.open();
			if (newlocation != null) {
				// The entry is changed in place, and the set hashes by identity, so its membership
				// is unaffected; update then redraws its label.
				entry.setLocation(newlocation);
				pathVariables.update(entry, null);
			}
		}
	}

	private void removePathVariable(ISelection selection) {
		// A null iterator stands for an empty or non-structured selection, and the loop below is
		// then skipped.
		Iterator<?> entries = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (!ssel.isEmpty())
				entries = ssel.iterator();
		}
		if (entries != null) {
			while (entries.hasNext()) {
				PathVariableEntry entry = (PathVariableEntry) entries.next();
				// Removing through the provider keeps the set and the table rows in step.
				pathVariablesContent.remove(entry);
			}
		}
	}

	private boolean validateEdit(IStructuredSelection selection,
			boolean showError) {
		// Returns true only for a selection of exactly one element.
		if (selection.isEmpty() || selection.size() > 1)
			return false;

		return true;
	}

	private boolean validateRemove(IStructuredSelection selection,
			boolean showError) {
		// Returns true for any non-empty selection.
		if (selection.isEmpty())
			return false;

		return true;
	}

	/**
	 * Update the contents of the fields, using the values read from the preference file.
	 */
	private void initializeContents() {
		setMessage(null);

		// Locate the variables that are referenced by the path variables
		// preference, and set the list value accordingly.
		String referencedPathVariables = getPreferenceStore().getString("Library.tools");
		// StringTokenizer returns no empty tokens, so ",," or a leading comma adds no blank entry
		// and an empty string gives an empty set. For example, "/a,/b" yields two entries.
		StringTokenizer tokenizer = new StringTokenizer(referencedPathVariables != null ? referencedPathVariables : "", ",");
		// The token count serves as the set's initial capacity.
		Set<PathVariableEntry> allVariables = new HashSet<PathVariableEntry>(tokenizer.countTokens());
		for (Iterator<Object> iter = tokenizer.asIterator(); iter.hasNext();) {
			String location = (String) iter.next();
			allVariables.add(new PathVariableEntry(location));
		}
		
		// Replacing the viewer input also replaces the content provider's set with this one.
		pathVariables.setInput(allVariables);
	}

	@Override
	public void init(IWorkbench workbench) {
		// no implementation
	}

	/**
	 * Performs special processing when this page's Defaults button has been
	 * pressed. Shows the default values in the page widgets.
	 * 
	 * @see #initializeContents()
	 */
	@Override
	protected void performDefaults() {
		initializeContents();
		// The list then shows the default folders, split as initializeContents splits the stored
		// value.
		Set<PathVariableEntry> defaults = new HashSet<PathVariableEntry>();
		// getDefaultString gives an empty string when no default exists, which leaves the list
		// empty. Otherwise the default is usually the single absolute folder set by
		// DiagramPreferencePage.initDefaults.
		for (Iterator<Object> iter = new StringTokenizer(getPreferenceStore().getDefaultString("Library.tools"), ",").asIterator(); iter.hasNext();) {
			defaults.add(new PathVariableEntry((String) iter.next()));
		}
		// The defaults set also becomes the provider's set, and nothing is written to the store
		// until performOk.
		pathVariables.setInput(defaults);
		super.performDefaults();
	}

	@Override
	public boolean performOk() {

		// Reads the provider's set directly; getElements ignores its argument.
		Object[] variables = pathVariablesContent.getElements(null);
		List<String> tokens = new ArrayList<String>();
		for (int i = 0; i < variables.length; i++) {
			PathVariableEntry entry = (PathVariableEntry) variables[i];
			String location = entry.getLocation();
			tokens.add(location);
		}
		// HashSet order, not the sorted table order, decides the token order: entries "/a" and
		// "/b" become "/a,/b" or "/b,/a". Locations are not escaped, so a location containing a
		// comma comes back as two entries on the next load.
		String referencedPathVariables = String.join(",", tokens);
		
		// An empty list is still written, as an empty string.
		getPreferenceStore().setValue("Library.tools", referencedPathVariables);
		return true;
	}

	/**
	 * Captures the viewer's input set and the viewer itself in inputChanged, so add and remove
	 * work only after setInput has run.
	 */
	private static class PathVariableContentProvider implements IStructuredContentProvider {

		/**
		 * inputChanged replaces this set with the input set, so this initial empty set lasts only
		 * until then.
		 */
		private Set<PathVariableEntry> entries = new HashSet<PathVariableEntry>();
		private TableViewer table;

		PathVariableContentProvider() {
			// Empty constructor
		}

		void add(PathVariableEntry entry) {
			// contains uses PathVariableEntry's inherited identity equality, so it skips only the
			// very same object; a new entry with a location already listed is still added.
			if (!entries.contains(entry)) {
				entries.add(entry);
				table.add(entry);
			}
		}

		void remove(PathVariableEntry entry) {
			// An entry not in the set is ignored.
			if (entries.contains(entry)) {
				entries.remove(entry);
				table.remove(entry);
			}
		}

		@Override
		public Object[] getElements(Object inputElement) {
			return entries.toArray();
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Unchecked cast: the input must be a Set of PathVariableEntry, which is what
			// initializeContents and performDefaults pass.
			entries = (Set<PathVariableEntry>) newInput;
			table = (TableViewer) viewer;
		}

		@Override
		public void dispose() {
			// do nothing
		}
	}

	/**
	 * Shows each entry as a folder icon with its location text, in the table's default colors.
	 */
	private static class PathVariableLabelProvider implements ITableLabelProvider, IColorProvider {

		private Image lockImage = null;

		PathVariableLabelProvider() {
			// Empty constructor
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Every row gets the same image from the shared registry, which owns it, so dispose
			// here does not release it.
			return ExtendedImageRegistry.getInstance().getImage(DiagramPluginImages.DESC_FOLDER_CLOSED);
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Only column 0 has text.
			if (columnIndex != 0)
				return null;

			PathVariableEntry entry = (PathVariableEntry) element;

			return entry.getLocation();
		}

		@Override
		public void dispose() {
			// Releases lockImage when one is held and clears the field, so a second dispose call
			// does nothing.
			if (lockImage != null) {
				lockImage.dispose();
				lockImage = null;
			}
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			// No property change calls for a relabel; editPathVariable calls update with null
			// properties, so the label is still redrawn.
			return false;
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
			// do nothing
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
			// do nothing
		}

		@Override
		public Color getBackground(Object element) {
			// Null keeps the table's default colors; the same applies to the foreground.
			return null;
		}

		@Override
		public Color getForeground(Object element) {
			return null;
		}
	}

	/**
	 * Adds nothing to ViewerComparator, whose default sort compares label text.
	 */
	private static class PathVariableViewerComparator extends ViewerComparator {
		PathVariableViewerComparator() {
			// Empty constructor
		}
	}

	/**
	 * Mutable holder for one folder location. It keeps Object's equals and hashCode, so two
	 * entries with the same location are separate set members.
	 */
	private static final class PathVariableEntry {

		private String location;

		/**
		 * PathVariableEntry(String)
		 * 
		 * @param location Location the entry points to. 
		 */
		
		PathVariableEntry(String location) {
			this.location = location;
		}

		String getLocation() {
			return location;
		}
		
		void setLocation(String location) {
			this.location = location;
		}

		@Override
		public String toString() {
			// Returns the location, so an entry prints as its path.
			return getLocation();
		}
	}
}
