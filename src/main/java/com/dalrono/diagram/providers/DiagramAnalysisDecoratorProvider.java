/*
 * Puts an info icon with a tooltip on diagram nodes and connections that have analysis markers,
 * and refreshes those icons when markers change. createDecorators installs a ResultDecorator on
 * eligible edit parts. When activated, each decorator files itself in the static allDecorators map
 * under its view id and, if none exists yet, registers the one shared MarkerObserver with the
 * marker registry. The observer turns marker additions and removals into refreshDecorators calls
 * for the affected view id, which run each matching decorator's refresh on the UI thread inside an
 * exclusive transaction. deactivate undoes the registration and removes the listener once no
 * decorators remain.
 */
package com.dalrono.diagram.providers;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.editor.DiagramEditor;
import com.dalrono.launcher.providers.LauncherMarkerProvider;
import com.dalrono.markers.IMarkerListener;
import com.dalrono.markers.MarkerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.TitleBarBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.AbstractDecorator;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.CreateDecoratorsOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecorator;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class DiagramAnalysisDecoratorProvider extends AbstractProvider implements
		IDecoratorProvider {

	/**
	 * Unique key for this decorator when it is installed in the decorator
	 * target.
	 */
	private static final String KEY = "analysisResult";

	/**
	 * Single listener shared by every decorator; the first activate creates it and the last
	 * deactivate clears it, so it holds the diagram of whichever decorator created it.
	 */
	private static MarkerObserver markerObserver;

	public void createDecorators(IDecoratorTarget decoratorTarget) {
		// Check our target is an ElementEditPart or a connection edit part
		Object adapter = decoratorTarget.getAdapter(EditPart.class);
		// ElementEditPart nodes and connection parts qualify; edge views pass the element check
		// below regardless of their semantic element.
		if (adapter instanceof ElementEditPart || adapter instanceof AbstractConnectionEditPart) {
			Object model = ((EditPart) adapter).getModel();
			if (model instanceof View) {
				View view = (View) model;
				// nodes without a semantic element get no decorator
				if (!(view instanceof Edge) && !view.isSetElement()) {
					return;
				}
			}
			EditDomain ed = ((EditPart) adapter).getViewer()
					.getEditDomain();
			if (ed instanceof DiagramEditDomain) {
				// Only decorate parts shown in a DiagramEditor
				if (((DiagramEditDomain) ed).getEditorPart() instanceof DiagramEditor) {
					decoratorTarget.installDecorator(KEY,
							new ResultDecorator(decoratorTarget));
				}
			}
		}
	}

	/**
	 * provides - call only when the decorator target view is set and is
	 * non-null target
	 */
	public boolean provides(IOperation operation) {
		// Accepts a create-decorators request when the target's view has a semantic element or is
		// an edge; the finer edit-part and editor checks happen later in createDecorators.
		if (!(operation instanceof CreateDecoratorsOperation))
			return false;
		IDecoratorTarget decoratorTarget = ((CreateDecoratorsOperation) operation)
				.getDecoratorTarget();
		View view = (View) decoratorTarget.getAdapter(View.class);
		EObject semanticObject = view.getElement();
		if (semanticObject == null && !(view instanceof Edge)) {
			return false;
		}
		return true;
	}
	
	// Observer pattern: event on marker (event) changed - send to all decorators to refresh
	private static Map<String,List<IDecorator>> allDecorators = new HashMap<String, List<IDecorator>>();
	
	/**
	 * @param view
	 */
	public static void refreshDecorators(View view) {
		// Public entry point: resolves the view's id and diagram and delegates to the private
		// overload.
		refreshDecorators(ViewUtil.getIdStr(view), view.getDiagram());
	}

	/**
	 * Returns at once when the id is null, no decorator is registered for it, or no diagram was
	 * given; otherwise the refresh is deferred with asyncExec, so it runs on the UI thread after
	 * the current event.
	 */
	private static void refreshDecorators(String viewID, final Diagram diagram) {
		final List<IDecorator> decorators = (viewID==null)?null:allDecorators.get(viewID);
		if(decorators==null || decorators.isEmpty() || diagram==null)
			return;

		// The decorators' own diagram: the shared listener's may be another editor's, since closed.
		final Diagram fdiagram = ((ResultDecorator) decorators.get(0)).diagram;
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			public void run() {
				try {					
					// runExclusive runs the refreshes under the editing domain's lock so they can
					// read the view and its markers; exceptions reaching the catch are logged
					// rather than thrown on the UI thread.
					TransactionUtil.getEditingDomain(fdiagram).runExclusive(new Runnable() {
						public void run() {
							for (IDecorator decorator : decorators) {
								decorator.refresh();
							}
						}
					});
			} catch (Exception e) {
				Log.error(DiagramPlugin.getInstance(), IStatus.ERROR,
						"Decorator refresh failure:" + e.getLocalizedMessage());
			}
		}
		});
	}

	/**
	 * One per decorated view: viewId keys the shared registry, and diagram records where the
	 * decorator was activated.
	 */
	public static class ResultDecorator extends AbstractDecorator {

		/**
		 * Stays null when the view id could not be read; such a decorator never registers for
		 * refreshes.
		 */
		String viewId;

		/**
		 * Set in activate; refreshDecorators takes the first registered decorator's value to find
		 * the editing domain.
		 */
		Diagram diagram;

		/**
		 * @param decoratorTarget
		 */
		public ResultDecorator(IDecoratorTarget decoratorTarget) {
			super(decoratorTarget);
			try {
				final View view = (View) getDecoratorTarget().getAdapter(
						View.class);
				// The id is read inside an exclusive transaction; if that fails the error is
				// logged and viewId stays null.
				TransactionUtil.getEditingDomain(view).runExclusive(
						new Runnable() {
							public void run() {
								viewId = (view == null) ? null : ViewUtil
										.getIdStr(view);
							}
						});
			} 
			catch (Exception e) {
				Log.error(DiagramPlugin.getInstance(), IStatus.ERROR,
						"Semantic element name access failure:"
								+ e.getLocalizedMessage());
			}
		}

		public void refresh() {
			// Rebuilds from scratch: the old icon is removed first, so any early return below
			// leaves the element undecorated, which is how a cleared marker makes the icon
			// disappear.
			removeDecoration();

			View view = (View) getDecoratorTarget().getAdapter(View.class);
			if (view == null || view.eResource()==null) {
				return;
			}
			EditPart editPart = (EditPart) getDecoratorTarget().getAdapter(EditPart.class);
			if(editPart==null || editPart.getViewer()==null) {
				return;
			}
			String viewID = ViewUtil.getIdStr(view);
			if(viewID==null) {
				return;
			}

			Resource resource = view.eResource();
			if(resource==null) {
				return;
			}
			// Only markers of the view's own resource are searched; the loop then matches them by
			// their viewID attribute.
			List<IMarker> markers = LauncherMarkerProvider.findMarkers(resource);
			if(markers==null || markers.size()==0) {
				return;
			}
			
			IMarker firstMarker = null;
			Label  tip = null;

			// collect all markers of this view into one tooltip
			for (IMarker marker : markers) {
				// Missing attributes read as empty strings, so a marker without a viewID matches
				// no view with a non-empty id.
				String markerID = marker.getAttribute("viewID", "");
				String elementName = marker.getAttribute("elementName", "");
				String calulation = marker.getAttribute("key", "");
				String value = marker.getAttribute("value", "");
				Label row = new Label(String.format("%s = %s", calulation,value));
				
				// Matching ignores case. The first match creates the tooltip, titled with its
				// elementName in upper case and laid out vertically with no gap, and each match
				// adds a row; markers with key=power, value=5 and key=loss, value=1 give rows
				// "power = 5" and "loss = 1".
				if(markerID.equalsIgnoreCase(viewID)) {
						boolean first = false;
						if(firstMarker==null) {
							first = true;
							firstMarker = marker;
							tip = new Label();
							tip.setBorder(new TitleBarBorder(elementName.toUpperCase()));
							FlowLayout fl = new FlowLayout(false);
							fl.setMinorSpacing(0);
							
							tip.setLayoutManager(fl);
						}
					if(first) {
						// The first row gets a 2-pixel top inset and later rows 1, giving slightly
						// more space under the title bar.
						row.setBorder(new MarginBorder(new Insets(2, 3, 2, 2)));
					}
					else {
						row.setBorder(new MarginBorder(new Insets(1, 3, 2, 2)));
					}
					tip.add(row);					
				}
			}
			
			if(firstMarker==null)
				return;
			
			Image image = ExtendedImageRegistry.INSTANCE
			.getImage(DiagramPluginImages.DESC_SIM_INFO);
			// Connections get the icon at 50 percent of the way from the source; nodes get it at
			// the corner from getDirection with no margin. Both are added as volatile decorations.
			if (editPart instanceof GraphicalEditPart) {
				if (view instanceof Edge) {
					setDecoration(getDecoratorTarget().addConnectionDecoration(image,
					50, true));

				} else {
					int margin = 0;
					GraphicalEditPart gep = (GraphicalEditPart) editPart;

					setDecoration(getDecoratorTarget().addShapeDecoration(image,
							getDirection(gep), margin,true));
				}
				// tip is non-null here because a non-null firstMarker means the loop created it.
				getDecoration().setToolTip(tip);
			}
		}

		/**
		 * Every shape icon goes to the north-west corner; gep does not influence the result.
		 */
		private IDecoratorTarget.Direction getDirection(GraphicalEditPart gep) {
			return IDecoratorTarget.Direction.NORTH_WEST;
		}

		/**
		 * Adds this decorator to the list for its viewId at most once, then captures its diagram;
		 * the first activation anywhere creates and registers the shared observer with that
		 * diagram. deactivate must undo each registration made here.
		 */
		public void activate() {
			/* Observer pattern */
			if(viewId==null) 
				return;
			// add decorator to our handler list to propogate refresh events
			List<IDecorator> list = allDecorators.get(viewId);
			if(list==null) {
				list = new ArrayList<IDecorator>(2);
				list.add(this);
				allDecorators.put(viewId, list);
			}
			else if(!list.contains(this)) {
				list.add(this);
			}

			// add marker listener to diagram
			View view = (View) getDecoratorTarget().getAdapter(View.class);
			if(view==null) {
				return;
			}
			Diagram diagramView = view.getDiagram();
			if(diagramView==null) {
				return;
			}
			diagram = diagramView;

			if(markerObserver==null) {
				MarkerRegistry.getInstance().addMarkerListener(markerObserver=new MarkerObserver(diagramView));
			}
			
		}

		/**
		 * Reverse of activate: drops this decorator, removes the id once its list is empty, and
		 * unregisters and clears the observer when no decorator remains, so the next activate
		 * creates a fresh one.
		 */
		public void deactivate() {
			if(viewId==null) 
				return;
			// remove us from handler list
			List<IDecorator> list = allDecorators.get(viewId);
			if(list!=null) {
				list.remove(this);
				if(list.isEmpty()) {
					allDecorators.remove(viewId);
				}
			}
			if(markerObserver!=null && allDecorators.isEmpty()) {
				MarkerRegistry.getInstance().removeMarkerListener(markerObserver);
				markerObserver = null;
			}
			/* End Observer pattern */
			// this decorator is being removed - perform any clean.
			super.deactivate();
		}
	}

	/* observe changes to markers for this diagram */
	static class MarkerObserver implements IMarkerListener {
		
		// listen to changes from instance in this diagram
		private Diagram diagram;

		/**
		 * @param diagram
		 */
		private MarkerObserver(Diagram diagram) {
			this.diagram = diagram;
		}

		/**
		 * Only markers carrying a viewID attribute go on; handleMarkerChanged then keeps only the
		 * launcher diagnostic type.
		 */
		public void onMarkerAdded(IMarker marker) {
			if(marker.getAttribute("viewID",null)!=null) {
				handleMarkerChanged(marker);
			}
		}

		/**
		 * Takes the id from the attribute map passed with the removal, not from the marker, and
		 * applies no type check; a missing id makes refreshDecorators return at once.
		 */
		public void onMarkerRemoved(IMarker marker,Map attributes) {
			String viewID = (String)attributes.get("viewID");
			refreshDecorators(viewID,diagram);
		}

		/**
		 * Markers of any other type, or whose type cannot be read, cause no refresh.
		 */
		public void handleMarkerChanged(IMarker marker) {
			if (!"com.dalrono.launcher.diagnostic".equals(getType(marker)))
				return;
			
			String viewID = marker.getAttribute("viewID", "");
			refreshDecorators(viewID,diagram);
		}
		
		/**
		 * @param marker
		 * @return the marker type, or an empty string if it cannot be read
		 */
		private String getType(IMarker marker) {
			// Returning an empty string on failure makes the type comparison in
			// handleMarkerChanged fail.
			try {
				return marker.getType();
			} catch (CoreException e) {
				Log.error(DiagramPlugin.getInstance(), IStatus.ERROR,
						"Marker refresh failure:" + e.getLocalizedMessage());
				return "";
			}
		}

	}

}
