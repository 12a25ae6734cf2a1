// Stand-in for GMF's DiagramEditor (diagram.ui): GMF's runtime is not served. An editor part
// showing a diagram on a canvas, its palette beside it, with an edit domain and command stack.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gmf.runtime.common.ui.services.action.global.GlobalActionHandlerService;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.gef.ui.palette.customize.PaletteViewerEx;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;

public abstract class DiagramEditor extends EditorPart implements IDiagramWorkbenchPart {

	private DiagramEditDomain editDomain;

	private GraphicalViewer graphicalViewer;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		editDomain = new DiagramEditDomain(this);
		editDomain.getCommandStack().addCommandStackListener(e -> firePropertyChange(PROP_DIRTY));
	}

	@Override
	public void createPartControl(Composite parent) {
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		graphicalViewer = new ScrollingGraphicalViewer();
		graphicalViewer.createControl(sash);
		configureGraphicalViewer();
		initializeGraphicalViewer();
		PaletteViewer paletteViewer = createPaletteViewer();
		paletteViewer.createControl(sash);
		paletteViewer.setCustomizer(createPaletteCustomizer());
		editDomain.setPaletteViewer(paletteViewer);
		editDomain.setPaletteRoot(createPaletteRoot(null));
		sash.setWeights(new int[] { 5, 1 });
		// Only copy and paste get global action handlers in this stub, while GMF's editor also
		// registers others, such as delete and select all.
		for (String id : new String[] { ActionFactory.COPY.getId(), ActionFactory.PASTE.getId() })
			getEditorSite().getActionBars().setGlobalActionHandler(id, new Action() {
				public void run() {
					GlobalActionHandlerService.getInstance().run(DiagramEditor.this, id);
				}
			});
	}

	protected void configureGraphicalViewer() {
		RootEditPart root = EditPartService.getInstance().createRootEditPart(getDiagram());
		if (root instanceof DiagramRootEditPart)
			((DiagramRootEditPart) root).setPreferencesHint(getPreferencesHint());
		graphicalViewer.setRootEditPart(root);
		graphicalViewer.setEditPartFactory(EditPartService.getInstance());
		editDomain.addViewer(graphicalViewer);
		getSite().setSelectionProvider(graphicalViewer);
		IPreferenceStore store = getPreferencesHint().getPreferenceStore();
		if (store != null) {
			int spacing = store.getInt("GridRuler.gridSpacing");
			graphicalViewer.setProperty(SnapToGrid.PROPERTY_GRID_SPACING, new Dimension(spacing, spacing));
			graphicalViewer.setProperty(SnapToGrid.PROPERTY_GRID_ENABLED, store.getBoolean("GridRuler.snapToGrid"));
			graphicalViewer.setProperty(SnapToGrid.PROPERTY_GRID_VISIBLE, store.getBoolean("GridRuler.showGrid"));
		}
	}

	protected void initializeGraphicalViewer() {
		graphicalViewer.setContents(getDiagram());
	}

	protected PreferencesHint getPreferencesHint() {
		return PreferencesHint.USE_DEFAULTS;
	}

	protected PaletteViewer createPaletteViewer() {
		return new PaletteViewerEx();
	}

	protected PaletteCustomizer createPaletteCustomizer() {
		return new PaletteCustomizer() {
			// each container changed since the last save, with its entries in their order then
			private final Map<PaletteContainer, List<PaletteEntry>> saved = new HashMap<>();

			public void performMoveDown(PaletteEntry entry) {
				saved.putIfAbsent(entry.getParent(), new ArrayList<>(entry.getParent().getChildren()));
				super.performMoveDown(entry);
			}

			public void performMoveUp(PaletteEntry entry) {
				saved.putIfAbsent(entry.getParent(), new ArrayList<>(entry.getParent().getChildren()));
				super.performMoveUp(entry);
			}

			public void revertToSaved() {
				saved.forEach((container, entries) -> entries.forEach(e -> {
					container.remove(e);
					container.add(e);
				}));
				saved.clear();
			}

			public void save() {
				saved.clear();
			}
		};
	}

	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		return existingPaletteRoot != null ? existingPaletteRoot : new PaletteRoot();
	}

	@Override
	public DiagramEditPart getDiagramEditPart() {
		return (DiagramEditPart) graphicalViewer.getContents();
	}

	@Override
	public GraphicalViewer getDiagramGraphicalViewer() {
		return graphicalViewer;
	}

	public DiagramEditDomain getDiagramEditDomain() {
		return editDomain;
	}

	@Override
	public <T> T getAdapter(Class<T> type) {
		Object adapter = type == GraphicalViewer.class || type == EditPartViewer.class ? graphicalViewer
				: type == IDiagramEditDomain.class || type == EditDomain.class ? editDomain
						: type == CommandStack.class ? editDomain.getCommandStack() : null;
		return adapter != null ? type.cast(adapter) : super.getAdapter(type);
	}

	@Override
	public boolean isDirty() {
		return editDomain.getCommandStack().isDirty();
	}

	@Override
	public void setFocus() {
		graphicalViewer.getControl().setFocus();
	}

	@Override
	public void dispose() {
		if (graphicalViewer != null && graphicalViewer.getRootEditPart().isActive())
			graphicalViewer.getRootEditPart().deactivate();
		super.dispose();
	}
}
