// Stand-in for the Eclipse workbench window and its page: the workbench is the host program, not
// served. A shell with the File, Edit and Diagram menus, the editor area, and the Properties and
// Problems panels; the menus come from plugin.xml (commands, new wizards, preference pages,
// editors) and GMF's contribution item service.
package host;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.markers.IMarkerListener;
import com.dalrono.markers.MarkerRegistry;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IPropertyEditorFactory;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.ContributionItemService;
import org.eclipse.gmf.runtime.common.ui.services.marker.MarkerNavigationService;
import org.eclipse.gmf.runtime.common.ui.util.WorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabFolder2Adapter;
import org.eclipse.swt.custom.CTabFolderEvent;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.w3c.dom.Element;

/**
 * One shell is both window and page: File, Edit and Diagram menus, a tabbed editor area, and
 * Properties and Problems tables that follow the active editor. activate drives most of it. It
 * rebuilds the Diagram menu from GMF's contributions, cached per editor until it closes, and
 * points the retarget actions at the site's handlers or those contributions. It also refreshes
 * both tables. Cell edits in Properties go to the active editor's command stack as GEF commands.
 */
public class WorkbenchWindow implements IWorkbenchWindow, IWorkbenchPage {

	private final IWorkbench workbench;

	private final Shell shell;

	private final MenuManager menuBar = new MenuManager();

	private final ToolBarManager toolBar = new ToolBarManager();

	private final MenuManager diagramMenu = new MenuManager("&Diagram", "diagram");

	private final List<RetargetAction> retargets = new ArrayList<>();

	private final Map<IEditorPart, List<IAction>> contributions = new HashMap<>();

	private final CTabFolder editorArea;

	private final Table properties;

	private final Table problems;

	private final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
			ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

	private IEditorPart activeEditor;

	private EObject shown;

	WorkbenchWindow(IWorkbench workbench) {
		this.workbench = workbench;
		shell = new Shell(workbench.getDisplay());
		shell.setText("Circuit Diagram Editor");
		shell.setLayout(new GridLayout());

		MenuManager file = new MenuManager("&File", "file");
		for (Element handler : Extensions.elements("org.eclipse.ui.handlers", "handler"))
			for (Element command : Extensions.elements("org.eclipse.ui.commands", "command"))
				if (command.getAttribute("id").equals(handler.getAttribute("commandId")))
					file.add(action(command.getAttribute("name"), () -> execute(handler)));
		for (Element wizard : Extensions.elements("org.eclipse.ui.newWizards", "wizard"))
			file.add(action("New " + wizard.getAttribute("name") + "...", () -> openWizard(wizard.getAttribute("id"))));
		file.add(new Separator());
		file.add(action("&Open...", this::open));
		file.add(action("&Save", () -> {
			if (activeEditor != null)
				activeEditor.doSave(new NullProgressMonitor());
		}));
		file.add(new Separator());
		file.add(action("&Preferences", this::openPreferences));
		MenuManager edit = new MenuManager("&Edit", "edit");
		retargets.add(new RetargetAction(ActionFactory.COPY.getId(), "&Copy"));
		retargets.add(new RetargetAction(ActionFactory.PASTE.getId(), "&Paste"));
		retargets.forEach(edit::add);
		diagramMenu.addMenuListener(m -> m.update(IAction.ENABLED));
		menuBar.add(file);
		menuBar.add(edit);
		menuBar.add(diagramMenu);
		shell.setMenuBar(menuBar.createMenuBar(shell));
		for (Element e : Extensions.elements("org.eclipse.ui.editors", "editor"))
			if (e.hasAttribute("contributorClass"))
				((EditorActionBarContributor) Extensions.create(e, "contributorClass")).contributeToToolBar(toolBar);
		for (IContributionItem item : toolBar.getItems()) {
			// the icons are blank placeholders: show the labels too
			((ActionContributionItem) item).setMode(ActionContributionItem.MODE_FORCE_TEXT);
			retargets.add((RetargetAction) ((ActionContributionItem) item).getAction());
		}
		toolBar.createControl(shell);

		SashForm sash = new SashForm(shell, SWT.VERTICAL);
		sash.setLayoutData(new GridData(GridData.FILL_BOTH));
		editorArea = new CTabFolder(sash, SWT.BORDER);
		editorArea.addListener(SWT.Selection, e -> activate((IEditorPart) e.item.getData()));
		editorArea.addCTabFolder2Listener(new CTabFolder2Adapter() {
			@Override
			public void close(CTabFolderEvent event) {
				event.doit = false;
				askAndClose((IEditorPart) event.item.getData());
			}
		});
		CTabFolder views = new CTabFolder(sash, SWT.BORDER);
		properties = panel(views, "Properties", "Property", "Category", "Value");
		problems = panel(views, "Problems", "Severity", "Message", "Location");
		properties.addListener(SWT.DefaultSelection, e -> editProperty((TableItem) e.item));
		problems.addListener(SWT.DefaultSelection, e -> {
			try {
				MarkerNavigationService.getInstance().gotoMarker(activeEditor, (IMarker) e.item.getData());
			} catch (Exception x) {
				error(x);
			}
		});
		MarkerRegistry.getInstance().addMarkerListener(new IMarkerListener() {
			public void onMarkerAdded(IMarker marker) {
				shell.getDisplay().syncExec(WorkbenchWindow.this::showProblems);
			}

			public void onMarkerRemoved(IMarker marker, Map<String, Object> attributes) {
				onMarkerAdded(marker);
			}
		});
		views.setSelection(0);
		sash.setWeights(3, 1);
		shell.setSize(1200, 800);
		shell.addListener(SWT.Close, e -> {
			for (CTabItem item : editorArea.getItems())
				askAndClose((IEditorPart) item.getData());
		});
	}

	private static Action action(String text, Runnable run) {
		return new Action(text) {
			@Override
			public void run() {
				run.run();
			}
		};
	}

	private static Table panel(CTabFolder folder, String title, String... columns) {
		Table table = new Table(folder, SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		for (String column : columns)
			new TableColumn(table, SWT.NONE).setText(column);
		for (TableColumn column : table.getColumns())
			column.setWidth(250);
		CTabItem item = new CTabItem(folder, SWT.NONE);
		item.setText(title);
		item.setControl(table);
		return table;
	}

	private void error(Exception e) {
		e.printStackTrace();
		MessageDialog.openError(shell, "Error", String.valueOf(e.getMessage()));
	}

	/**
	 * The context holds only activeWorkbenchWindow, so handlers that ask for the active editor,
	 * part or selection get null, unlike the Eclipse handler service. The event has no command or
	 * trigger.
	 */
	private void execute(Element handler) {
		EvaluationContext context = new EvaluationContext(null, this);
		context.addVariable("activeWorkbenchWindow", this);
		try {
			((IHandler) Extensions.create(handler, "class")).execute(
					new ExecutionEvent(null, Collections.emptyMap(), null, context));
		} catch (Exception e) {
			error(e);
		}
	}

	private void openWizard(String id) {
		try {
			IWorkbenchWizard wizard = workbench.getNewWizardRegistry().findWizard(id).createWizard();
			wizard.init(workbench, StructuredSelection.EMPTY);
			new WizardDialog(shell, wizard).open();
		} catch (Exception e) {
			error(e);
		}
	}

	private void open() {
		FileDialog dialog = new FileDialog(shell, SWT.OPEN);
		List<String> extensions = new ArrayList<>();
		for (Element editor : Extensions.elements("org.eclipse.ui.editors", "editor"))
			for (String ext : editor.getAttribute("extensions").split(","))
				extensions.add("*." + ext.trim());
		dialog.setFilterExtensions(new String[] { String.join(";", extensions) });
		String path = dialog.open();
		if (path != null)
			openFile(path);
	}

	public IEditorPart openFile(String path) {
		URI uri = URI.createFileURI(new File(path).getAbsolutePath());
		for (Element editor : Extensions.elements("org.eclipse.ui.editors", "editor"))
			for (String ext : editor.getAttribute("extensions").split(","))
				if (ext.trim().equals(uri.fileExtension()))
					try {
						return openEditor(new URIEditorInput(uri), editor.getAttribute("id"), true);
					} catch (PartInitException e) {
						error(e);
						return null;
					}
		MessageDialog.openError(shell, "Error", "No editor for " + path);
		return null;
	}

	private void openPreferences() {
		PreferenceManager manager = new PreferenceManager('/');
		Map<String, String> paths = new HashMap<>();
		for (Element page : Extensions.elements("org.eclipse.ui.preferencePages", "page")) {
			String id = page.getAttribute("id"), category = page.getAttribute("category");
			PreferenceNode node = new PreferenceNode(id, page.getAttribute("name"), null, page.getAttribute("class")) {
				@Override
				public void createPage() {
					super.createPage();
					if (getPage() instanceof IWorkbenchPreferencePage)
						((IWorkbenchPreferencePage) getPage()).init(workbench);
				}
			};
			String path = paths.getOrDefault(category, category);
			paths.put(id, category.isEmpty() ? id : path + "/" + id);
			if (category.isEmpty())
				manager.addToRoot(node);
			else
				manager.addTo(path, node);
		}
		new PreferenceDialog(shell, manager).open();
	}

	/**
	 * Eclipse's dialog also offers Cancel. Here No closes the editor unsaved, and the close always
	 * goes ahead.
	 */
	private void askAndClose(IEditorPart editor) {
		closeEditor(editor, editor.isDirty()
				&& MessageDialog.openQuestion(shell, "Save", "Save the changes to " + editor.getTitle() + "?"));
	}

	private CTabItem item(IEditorPart editor) {
		for (CTabItem item : editorArea.getItems())
			if (item.getData() == editor)
				return item;
		return null;
	}

	private void activate(IEditorPart editor) {
		activeEditor = editor;
		// The active editor's own contributions (made once it is active: some take the active part)
		diagramMenu.removeAll();
		if (editor != null)
			contributions.computeIfAbsent(editor, e -> ContributionItemService.getInstance()
					.createActions(new WorkbenchPartDescriptor(e.getSite().getId(), this))).forEach(diagramMenu::add);
		menuBar.update(true);
		if (editor != null) {
			editorArea.setSelection(item(editor));
			editor.setFocus();
			ISelectionProvider provider = editor.getSite().getSelectionProvider();
			showProperties(provider == null ? null : provider.getSelection());
		} else
			showProperties(null);
		updateActionBars(editor == null ? null : (Site) editor.getSite());
		showProblems();
	}

	private void showProblems() {
		problems.removeAll();
		// Only the active diagram's markers are listed, and only those of the types that
		// plugin.xml declares under problemmarker, not the whole workspace as in Eclipse's
		// Problems view. A severity of 2 picks "Error".
		if (!(activeEditor instanceof IDiagramWorkbenchPart))
			return;
		for (Element s : Extensions.elements("org.eclipse.core.resources.markers", "super"))
			if (s.getAttribute("type").equals("org.eclipse.core.resources.problemmarker"))
				for (IMarker m : MarkerRegistry.getInstance().findMarkers(((IDiagramWorkbenchPart) activeEditor).getDiagram().eResource(),
						DiagramPlugin.ID + "." + ((Element) s.getParentNode()).getAttribute("id"))) {
					TableItem item = new TableItem(problems, SWT.NONE);
					item.setText(new String[] { new String[] { "Info", "Warning", "Error" }[m.getAttribute(IMarker.SEVERITY, 0)],
							m.getAttribute(IMarker.MESSAGE, ""), m.getAttribute(IMarker.LOCATION, "") });
					item.setData(m);
				}
	}

	private void updateActionBars(Site site) {
		for (RetargetAction r : retargets)
			r.setActionHandler(site == null ? null : site.getGlobalActionHandler(r.getId()) != null
					? site.getGlobalActionHandler(r.getId())
					: contributions.getOrDefault(activeEditor, List.of()).stream()
							.filter(a -> r.getId().equals(a.getId())).findFirst().orElse(null));
	}

	/**
	 * Only the first selected element is shown, and only when it adapts to a notation View. Its
	 * semantic element is what is listed.
	 */
	private void showProperties(ISelection selection) {
		toolBar.update(true);
		properties.removeAll();
		CTabItem tab = ((CTabFolder) properties.getParent()).getItem(0);
		tab.setText("Properties");
		tab.setImage(null);
		Object first = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		Object view = first instanceof IAdaptable ? ((IAdaptable) first).getAdapter(View.class) : null;
		EObject element = view instanceof View ? ((View) view).getElement() : null;
		IItemPropertySource source = element == null ? null
				: (IItemPropertySource) adapterFactory.adapt(element, IItemPropertySource.class);
		shown = element;
		if (source == null)
			return;
		if (source instanceof IItemLabelProvider) {
			tab.setText("Properties: " + ((IItemLabelProvider) source).getText(element));
			tab.setImage(ExtendedImageRegistry.INSTANCE.getImage(((IItemLabelProvider) source).getImage(element)));
		}
		for (IItemPropertyDescriptor d : source.getPropertyDescriptors(element)) {
			Object value = d.getPropertyValue(element);
			String category = d.getCategory(element);
			TableItem item = new TableItem(properties, SWT.NONE);
			item.setText(new String[] { d.getDisplayName(element), category == null ? "" : category,
					d.getLabelProvider(element).getText(value) });
			item.setData(d);
		}
	}

	/** Edits a row's value in a cell editor: the descriptor's editor factory, its choices, or text. */
	private void editProperty(TableItem item) {
		IItemPropertyDescriptor d = (IItemPropertyDescriptor) item.getData();
		EObject element = shown;
		if (d == null || !d.canSetProperty(element))
			return;
		Object factory = d instanceof IPropertyEditorFactory.Provider ? ((IPropertyEditorFactory.Provider) d).getEditorFactory(element) : null;
		List<Object> choices = factory != null || d.getChoiceOfValues(element) == null ? null : new ArrayList<>(d.getChoiceOfValues(element));
		CellEditor editor;
		if (factory != null)
			editor = (CellEditor) IPropertyEditorFactory.Registry.INSTANCE.getPropertyEditorFactory(factory).createEditor(element, d, properties);
		else if (choices != null) {
			editor = new ComboBoxCellEditor(properties, choices.stream().map(d.getLabelProvider(element)::getText).toArray(String[]::new), SWT.READ_ONLY);
			// A value not among the choices gives indexOf -1, so the combo starts on entry 0.
			editor.setValue(Math.max(0, choices.indexOf(element.eGet((EStructuralFeature) d.getFeature(element)))));
		} else {
			editor = new TextCellEditor(properties);
			editor.setValue(item.getText(2));
		}
		editor.addListener(new ICellEditorListener() {
			public void applyEditorValue() {
				Object value = editor.getValue();
				cancelEditor();
				EStructuralFeature feature = (EStructuralFeature) d.getFeature(element);
				try {
					Object v = factory != null ? value : choices != null ? choices.get((Integer) value)
							: EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), (String) value);
					org.eclipse.emf.common.command.Command set = SetCommand.create(
							AdapterFactoryEditingDomain.getEditingDomainFor(element), element, feature, v);
					activeEditor.getAdapter(CommandStack.class).execute(new Command(d.getDisplayName(element)) {
						public boolean canExecute() {
							return set.canExecute();
						}

						public void execute() {
							set.execute();
						}

						public void undo() {
							set.undo();
						}
					});
				} catch (RuntimeException e) {
					error(e);
				}
				showProperties(activeEditor.getSite().getSelectionProvider().getSelection());
			}

			public void cancelEditor() {
				// later: an editor may apply its value from within its own listeners
				properties.getDisplay().asyncExec(editor::dispose);
			}

			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}
		});
		TableEditor place = new TableEditor(properties);
		place.grabHorizontal = true;
		place.setEditor(editor.getControl(), item, 2);
		editor.activate();
		editor.setFocus();
	}

	@Override
	public IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException {
		return openEditor(input, editorId, true);
	}

	@Override
	public IEditorPart openEditor(IEditorInput input, String editorId, boolean activate) throws PartInitException {
		for (CTabItem item : editorArea.getItems()) {
			IEditorPart open = (IEditorPart) item.getData();
			if (open.getSite().getId().equals(editorId) && open.getEditorInput().equals(input)) {
				if (activate)
					activate(open);
				return open;
			}
		}
		Element registration = null;
		// If several registrations share the id, the last one wins, so the element library's comes
		// after plugin.xml's.
		for (Element e : Extensions.withLibrary("org.eclipse.ui.editors", "editor"))
			if (e.getAttribute("id").equals(editorId))
				registration = e;
		if (registration == null)
			throw new PartInitException("No editor registered as " + editorId);
		IEditorPart editor;
		try {
			editor = (IEditorPart) Extensions.create(registration, "class");
		} catch (RuntimeException e) {
			throw new PartInitException(e.getMessage(), e);
		}
		editor.init(new Site(editorId), input);
		CTabItem item = new CTabItem(editorArea, SWT.CLOSE);
		Composite parent = new Composite(editorArea, SWT.NONE);
		parent.setLayout(new FillLayout());
		editor.createPartControl(parent);
		item.setControl(parent);
		item.setData(editor);
		item.setText(editor.getTitle());
		editor.addPropertyListener((source, id) -> item.setText((editor.isDirty() ? "*" : "") + editor.getTitle()));
		if (activate || activeEditor == null)
			activate(editor);
		return editor;
	}

	@Override
	public boolean closeEditor(IEditorPart editor, boolean save) {
		if (save)
			editor.doSave(new NullProgressMonitor());
		CTabItem item = item(editor);
		item.getControl().dispose();
		item.dispose();
		editor.dispose();
		if (editor == activeEditor)
			activate(editorArea.getItemCount() == 0 ? null : (IEditorPart) editorArea.getItem(0).getData());
		contributions.remove(editor);
		return true;
	}

	@Override
	public IWorkbenchPart getActivePart() {
		return activeEditor;
	}

	@Override
	public IEditorPart getActiveEditor() {
		return activeEditor;
	}

	@Override
	public IWorkbenchPage getActivePage() {
		return this;
	}

	@Override
	public Shell getShell() {
		return shell;
	}

	@Override
	public IWorkbench getWorkbench() {
		return workbench;
	}

	private class Site implements IEditorSite, IActionBars {

		private final String id;

		private ISelectionProvider selectionProvider;

		private final Map<String, IAction> handlers = new HashMap<>();

		Site(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public IWorkbenchPage getPage() {
			return WorkbenchWindow.this;
		}

		public Shell getShell() {
			return shell;
		}

		public IWorkbenchWindow getWorkbenchWindow() {
			return WorkbenchWindow.this;
		}

		public ISelectionProvider getSelectionProvider() {
			return selectionProvider;
		}

		public void setSelectionProvider(ISelectionProvider provider) {
			selectionProvider = provider;
			provider.addSelectionChangedListener(e -> {
				if (activeEditor != null && activeEditor.getSite() == this)
					showProperties(e.getSelection());
			});
		}

		public IActionBars getActionBars() {
			return this;
		}

		public IAction getGlobalActionHandler(String actionId) {
			return handlers.get(actionId);
		}

		/**
		 * The site hands editors the whole menu bar, where Eclipse gives each editor's action bars
		 * a sub-manager of their own.
		 */
		public IMenuManager getMenuManager() {
			return menuBar;
		}

		public void setGlobalActionHandler(String actionId, IAction handler) {
			handlers.put(actionId, handler);
		}
	}
}
