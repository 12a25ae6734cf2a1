// Stand-in for GEF's ScrollingGraphicalViewer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.ui.parts;

import java.util.*;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.editparts.*;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.*;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

/**
 * Keeps its own selection list, registries and listener list and implements GraphicalViewer
 * directly, unlike GEF's ScrollingGraphicalViewer, which extends GraphicalViewerImpl and receives
 * tool events through a DomainEventDispatcher hooked into the canvas's LightweightSystem.
 */
public class ScrollingGraphicalViewer implements GraphicalViewer {
	private FigureCanvas canvas;
	private RootEditPart root;
	private EditPartFactory factory;
	private EditDomain domain;
	private final Map registry = new HashMap(), visuals = new HashMap();
	private final Map<String, Object> properties = new HashMap<>();
	private final List<EditPart> selection = new ArrayList<>();
	private final ListenerList<ISelectionChangedListener> listeners = new ListenerList<>();
	private MenuManager menu;

	public ScrollingGraphicalViewer() { setRootEditPart(new FreeformGraphicalRootEditPart()); }

	public Control createControl(Composite parent) {
		canvas = new FigureCanvas(parent);
		canvas.setBackground(ColorConstants.listBackground);
		setRootFigure();
		hookControl();
		setContextMenu(menu);
		return canvas;
	}

	protected void hookControl() {
		Listener l = e -> {
			Tool t = domain == null ? null : domain.getActiveTool();
			if (t == null)
				return;
			if (e.type == SWT.KeyDown) {
				t.keyDown(new KeyEvent(e), this);
				return;
			}
			MouseEvent m = new MouseEvent(e);
			if (e.type == SWT.MouseDown) {
				canvas.setFocus();
				t.mouseDown(m, this);
			} else if (e.type == SWT.MouseUp)
				t.mouseUp(m, this);
			else if (e.type == SWT.MouseDoubleClick)
				t.mouseDoubleClick(m, this);
			else if ((e.stateMask & SWT.BUTTON_MASK) != 0)
				t.mouseDrag(m, this);
			else
				t.mouseMove(m, this);
		};
		// Only these five SWT event types reach the active tool, so key releases and mouse hover,
		// for example, never get to it; GEF's event dispatcher forwards those too.
		for (int t : new int[] { SWT.MouseDown, SWT.MouseUp, SWT.MouseDoubleClick, SWT.MouseMove, SWT.KeyDown })
			canvas.addListener(t, l);
	}

	private void setRootFigure() {
		if (canvas == null || root == null)
			return;
		IFigure f = ((GraphicalEditPart) root).getFigure();
		if (f instanceof Viewport)
			canvas.setViewport((Viewport) f);
		else
			canvas.setContents(f);
	}

	public Control getControl() { return canvas; }

	public RootEditPart getRootEditPart() { return root; }

	public void setRootEditPart(RootEditPart r) {
		if (root != null) {
			root.deactivate();
			root.setViewer(null);
		}
		root = r;
		r.setViewer(this);
		setRootFigure();
		r.activate();
	}

	public EditPart getContents() { return root.getContents(); }

	public void setContents(Object model) { setContents(factory.createEditPart(null, model)); }

	public void setContents(EditPart contents) { root.setContents(contents); }

	public EditPartFactory getEditPartFactory() { return factory; }

	public void setEditPartFactory(EditPartFactory f) { factory = f; }

	public EditDomain getEditDomain() { return domain; }

	public void setEditDomain(EditDomain d) { domain = d; }

	public Map getEditPartRegistry() { return registry; }

	public Map getVisualPartMap() { return visuals; }

	public Object getProperty(String key) { return properties.get(key); }

	public void setProperty(String key, Object value) { properties.put(key, value); }

	public void setContextMenu(MenuManager m) {
		menu = m;
		if (m != null && canvas != null)
			canvas.setMenu(m.createContextMenu(canvas));
	}

	public void select(EditPart part) {
		for (EditPart p : new ArrayList<>(selection))
			if (p != part)
				primDeselect(p);
		appendSelection(part);
	}

	public void appendSelection(EditPart part) {
		if (!selection.isEmpty())
			selection.get(selection.size() - 1).setSelected(EditPart.SELECTED);
		selection.remove(part);
		selection.add(part);
		part.setSelected(EditPart.SELECTED_PRIMARY);
		fireSelectionChanged();
	}

	private void primDeselect(EditPart part) {
		selection.remove(part);
		part.setSelected(EditPart.SELECTED_NONE);
	}

	public void deselect(EditPart part) {
		primDeselect(part);
		if (!selection.isEmpty())
			selection.get(selection.size() - 1).setSelected(EditPart.SELECTED_PRIMARY);
		fireSelectionChanged();
	}

	public void deselectAll() {
		new ArrayList<>(selection).forEach(this::primDeselect);
		fireSelectionChanged();
	}

	public List getSelectedEditParts() { return Collections.unmodifiableList(selection); }

	public ISelection getSelection() {
		return selection.isEmpty() && getContents() != null ? new StructuredSelection(getContents())
				: new StructuredSelection(selection);
	}

	public void setSelection(ISelection s) {
		new ArrayList<>(selection).forEach(this::primDeselect);
		for (Object o : ((IStructuredSelection) s).toList())
			if (o instanceof EditPart && ((EditPart) o).isSelectable())
				appendSelection((EditPart) o);
		fireSelectionChanged();
	}

	public void addSelectionChangedListener(ISelectionChangedListener l) { listeners.add(l); }

	public void removeSelectionChangedListener(ISelectionChangedListener l) { listeners.remove(l); }

	protected void fireSelectionChanged() {
		SelectionChangedEvent e = new SelectionChangedEvent(this, getSelection());
		listeners.forEach(l -> l.selectionChanged(e));
	}

	private IFigure rootFigure() {
		return canvas != null ? canvas.getLightweightSystem().getRootFigure() : ((GraphicalEditPart) root).getFigure();
	}

	private EditPart partOf(IFigure f) {
		Object p = null;
		for (; p == null && f != null; f = f.getParent())
			p = visuals.get(f);
		return (EditPart) p;
	}

	public EditPart findObjectAtExcluding(Point p, Collection exclude, Conditional condition) {
		IFigure f = rootFigure().findFigureAt(p.x, p.y, new TreeSearch() {
			public boolean accept(IFigure fig) {
				EditPart ep = partOf(fig);
				return ep != null && (condition == null || condition.evaluate(ep));
			}

			public boolean prune(IFigure fig) { return exclude.contains(fig); }
		});
		EditPart ep = partOf(f);
		return ep != null ? ep : getContents();
	}

	public Handle findHandleAt(Point p) {
		Object lm = registry.get(LayerManager.ID);
		IFigure layer = lm instanceof LayerManager ? ((LayerManager) lm).getLayer(LayerConstants.HANDLE_LAYER) : null;
		if (layer == null)
			return null;
		Point q = p.getCopy();
		layer.translateToRelative(q);
		layer.translateFromParent(q);
		List<IFigure> hs = layer.getChildren();
		for (int i = hs.size() - 1; i >= 0; i--)
			if (hs.get(i) instanceof Handle && hs.get(i).isVisible() && hs.get(i).containsPoint(q))
				return (Handle) hs.get(i);
		return null;
	}

	public void flush() {
		if (canvas != null)
			canvas.getLightweightSystem().getUpdateManager().performUpdate();
		else
			rootFigure().validate();
	}

	public void reveal(EditPart part) {
		if (canvas == null || !(part instanceof GraphicalEditPart))
			return;
		flush();
		IFigure f = ((GraphicalEditPart) part).getFigure();
		Rectangle r = f.getBounds().getCopy();
		f.translateToAbsolute(r);
		org.eclipse.swt.graphics.Rectangle ca = canvas.getClientArea();
		Point v = canvas.getViewLocation();
		int x = r.x < 0 ? v.x + r.x : r.right() > ca.width ? v.x + r.right() - ca.width : v.x;
		int y = r.y < 0 ? v.y + r.y : r.bottom() > ca.height ? v.y + r.bottom() - ca.height : v.y;
		// Jumps to the new view location at once, whereas GEF's ScrollingGraphicalViewer scrolls
		// there smoothly.
		canvas.scrollTo(x, y);
	}
}
