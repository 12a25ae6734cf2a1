package com.dalrono.diagram.edit.policies;

import com.dalrono.diagram.commands.MirrorCommand;
import com.dalrono.diagram.commands.RotateCommand;
import com.dalrono.diagram.requests.MirrorRequest;
import com.dalrono.diagram.requests.RotateRequest;
import com.dalrono.library.model.notation.diagram.Path;
import com.dalrono.notation.CircuitNotationPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Handle;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PrecisionPointList;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.PathData;
import org.eclipse.ui.PlatformUI;

/**
 * Non-resizable policy that also handles "rotate_request" and "mirror_request". Its feedback draws
 * transformed copies of the host's paths, and it shows no selection handles.
 */
public class ElementResizablePolicy extends NonResizableEditPolicyEx {

	private IFigure targetFeedback;

	/**
	 * Returns the command for the given request.
	 * 
	 * @param request
	 *            Generic request
	 * @return Command The command to be used by the host
	 */
	public Command getCommand(Request request) {
		// The type string must match exactly, and the cast assumes any request of that type is a
		// RotateRequest.
		if ("rotate_request".equals(request.getType())) {
			return getRotateCommand((RotateRequest) request);
		}
		if ("mirror_request".equals(request.getType())) {
			return getMirrorCommand((MirrorRequest) request);
		}		
		return super.getCommand(request);
	}

	protected Command getRotateCommand(RotateRequest request) {
		Point origin = request.getOrigin();
		// The origin is copied so the request's point isn't moved by the relative translation. A
		// null origin is passed on as null.
		if (origin != null) {
			origin = origin.getCopy();
			getHostFigure().translateToRelative(origin);
		}
		
		TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
		RotateCommand command = new RotateCommand(
			editingDomain,
			new EObjectAdapter((View) getHost().getModel()),
			origin,
			request.getAngle());
		
		return new ICommandProxy(command);
	}
	
	protected Command getMirrorCommand(MirrorRequest request) {
		// Only a point of the line goes through the relative translation: (c, 0) of the vertical
		// line x = c, else (0, c); the gradient stays.
		double m = request.getGradient();
		boolean vertical = m == Double.POSITIVE_INFINITY;
		PrecisionPoint origin = vertical ? new PrecisionPoint(request.getIntercept(), 0)
				: new PrecisionPoint(0, request.getIntercept());
		
		getHostFigure().translateToRelative(origin);
		TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
		MirrorCommand command = new MirrorCommand(editingDomain,
				new EObjectAdapter((View) getHost().getModel()),
				m,
				vertical ? origin.preciseX() : origin.preciseY() - m * origin.preciseX());

		return new ICommandProxy(command);
	}

	/**
	 * Understands rotate and mirror requests.
	 * 
	 * @param request
	 *            the request
	 * @return <code>true</code> if this RequestListener understands the
	 *         request
	 */
	public boolean understandsRequest(Request request) {
		if ("rotate_request".equals(request.getType()) || "mirror_request".equals(request.getType())) {
			return true;
		}
		return super.understandsRequest(request);
	}

	/**
	 * Shows the rotation or mirror feedback.
	 */
	public void showTargetFeedback(Request request) {
		if ("rotate_request".equals(request.getType()) || "mirror_request".equals(request.getType())) {
			showOrientationFeedback(request);
		} else {
			super.showTargetFeedback(request);
		}
	}

	/**
	 * Erases the feedback associated with rotation or mirroring.
	 */
	public void eraseTargetFeedback(Request request) {
		if ("rotate_request".equals(request.getType()) || "mirror_request".equals(request.getType())) {
			// The field is cleared so the next rotate or mirror request builds and adds a new
			// figure. super still runs for every request type.
			if (targetFeedback != null)
				removeFeedback(targetFeedback);
			targetFeedback = null;
		}
		super.eraseTargetFeedback(request);
	}

	/**
	 * Returns the feedback figure; creating if necessary.
	 * 
	 * @return the feedback figure
	 */
	protected IFigure getTargetFeedbackFigure() {
		// Made lazily. Creating it also adds it to the feedback layer, so it is added once until
		// erased.
		if (targetFeedback == null)
			targetFeedback = createTargetFeedbackFigure();
		return targetFeedback;
	}

	protected void showOrientationFeedback(Request request) {
		// The cast holds because createTargetFeedbackFigure returns an ElementFeedback.
		ElementFeedback feedback = (ElementFeedback) getTargetFeedbackFigure();
		
		IGraphicalEditPart editPart = (IGraphicalEditPart) getHost();
		View view = (View) editPart.getModel();
		EList<Path> paths = (EList<Path>)getStructuralFeatureValue(view, CircuitNotationPackage.eINSTANCE.getPathConstraint_Path());
		
		// Only copies are transformed and drawn, so the model's paths are never changed by
		// feedback.
		List<Path> copies = new ArrayList<Path>();
		for (Path path : paths) {
			Path copy = EcoreUtil.copy(path);
			//manually copy the pathdata, just to be sure
			copy.setData(copyData(path.getData()));
			copies.add(copy);
		}
		
		Point loc = getLocation(view);
		
		Rectangle bounds = null;
			
		for (Path copy : copies) {
			PathData data = copy.getData();
			
			//translate the copy over to align the points to the figure
			PrecisionPointList points = new PrecisionPointList(convertFloatsToDoubles(data.points));
			// Points move from path-local coordinates to the view's location before the transform
			// is applied.
			points.performTranslate(loc);
			
			if ("rotate_request".equals(request.getType())) {
				//apply the effect of the rotation, constraining the points
				enforceRotateConstraint((RotateRequest)request, points);
			} else if ("mirror_request".equals(request.getType())) {
				//apply the effect of the mirror reflection, constraining the points
				enforceMirrorConstraint((MirrorRequest)request, points);
			}
			// Results are narrowed back to float, as PathData stores floats.
			data.points = convertDoublesToFloats(points.toDoubleArray());
			
			//add the computed bounds for this path to the instance used to reset the bounds.
			if (bounds == null) {
				// The feedback bounds are the union of every transformed path's bounds.
				bounds = getPathBounds(data);
			} else {
				bounds = bounds.union(getPathBounds(data));
			}
		}
			
		//update the feedback object to render the copy paths, and set its new constrained bounds
		loc = bounds.getLocation();
		
		// Second pass: each path shifts by the negated union location, relative to the feedback's
		// top-left, as outlineShape translates by that location. With a union at (40,25), point
		// (50,30) becomes (10,5).
		for (Path copy : copies) {
			PathData data = copy.getData();
			
			//translate the copy over to align the points to the origin
			PrecisionPointList points = new PrecisionPointList(convertFloatsToDoubles(data.points));
			points.performTranslate(loc.getNegated());
			data.points = convertDoublesToFloats(points.toDoubleArray());
		}
		feedback.setPaths(copies);
		feedback.setBounds(bounds);

		feedback.validate();
	}
	
	private void enforceRotateConstraint(RotateRequest request, PrecisionPointList points) {
		// As in getRotateCommand, the origin is made relative to the points, and a null origin is
		// the command's Point.SINGLETON.
		Point rotationPoint = request.getOrigin() == null ? Point.SINGLETON : request.getOrigin().getCopy();
		if (request.getOrigin() != null)
			getHostFigure().translateToRelative(rotationPoint);
		// The angle goes straight into Math.sin/cos, so it is in radians. Rotating (10,0) by π/2
		// around (0,0) gives about (0,10).
		double angle = request.getAngle();
		 //Rotation point (X,Y) and angle r (in radians) You want to rotate a point of coordinates (x,y) around this center.
		for (int i = 0; i < points.size(); i++ ) {
			PrecisionPoint vertex = (PrecisionPoint) points.getPoint(i);
			//first translate the object to the origin
			double translatedToOriginX = vertex.preciseX() - rotationPoint.x;
			double translatedToOriginY = vertex.preciseY() - rotationPoint.y;
			//next perform the rotation using the standard rotation equations (with the origin point at zero)
			double rotatedX = (translatedToOriginX * Math.cos(angle)) - (translatedToOriginY * Math.sin(angle));
			double rotatedY = (translatedToOriginX * Math.sin(angle)) + (translatedToOriginY * Math.cos(angle));
			//next reverse translate the object back to its original location
			double reverseTranslatedX = rotatedX + rotationPoint.x;
			double reverseTranslatedY = rotatedY + rotationPoint.y;
			
			//XRNew = rX + (XR - rX)*cos(r) - (YR - rY)*sin(r)
			//YRNew = rY + (XR - rX)*sin(r) + (YR - rY)*cos(r) 
			points.setPoint(new PrecisionPoint(reverseTranslatedX, reverseTranslatedY), i);
		}
	}

	/**
	 * Reflects each point across y = m*x + c. With m = 0 and c = 5, (3,2) maps to (3,8). When m is
	 * positive infinity, c is used as the x of a vertical line: with c = 5, (3,2) maps to (7,2).
	 */
	private void enforceMirrorConstraint(MirrorRequest request, PrecisionPointList points) {
		double m = request.getGradient();
		double c = request.getIntercept();
		// As in getMirrorCommand, a point of the line is made relative to the points.
		PrecisionPoint onLine = m == Double.POSITIVE_INFINITY ? new PrecisionPoint(c, 0) : new PrecisionPoint(0, c);
		getHostFigure().translateToRelative(onLine);
		c = m == Double.POSITIVE_INFINITY ? onLine.preciseX() : onLine.preciseY() - m * onLine.preciseX();
		for (int i = 0; i < points.size(); i++ ) {
			Point P = points.getPoint(i);
			double x = P.x;
			double y = P.y;
			// Equation of mirror line is y = mx + c.
			double px, py ;
			if ( m == Double.POSITIVE_INFINITY ) {
				px = 2 * (c-x) + x;
				py = y;
			} else {
				double d = (x + (y -c)*m)/(1 + m*m);
				px = 2 * d - x;
				py = (2 * d * m) - y + (2 * c);
			}
			points.setPoint( new PrecisionPoint(px, py), i);
		}
	}	
	
	/**
	 * Returns the initial bounds of the feedback rectangle.
	 * 
	 * @return the initial bounds
	 */
	protected Rectangle getInitialFeedbackBounds() {
		return getHost().getFigure().getBounds();
	}
	
	private Object getStructuralFeatureValue(View view, EStructuralFeature feature) {
		return ViewUtil.getPropertyValue(view, feature, feature.getEContainingClass());
	}
	
	private Point getLocation(View view) {
		// Both Location values must be present as Integer, or the unboxing fails.
		int x = (Integer)getStructuralFeatureValue(view, NotationPackage.eINSTANCE.getLocation_X());
		int y = (Integer)getStructuralFeatureValue(view, NotationPackage.eINSTANCE.getLocation_Y());
		
		return new Point(x, y);
	}
	
	  private double[] convertFloatsToDoubles(float[] input)
	  {
	    // Null input gives null output; the same holds in convertDoublesToFloats.
	    if (input == null)
	    {
	        return null;
	    }
	    double[] output = new double[input.length];
	    for (int i = 0; i < input.length; i++)
	    {
	        output[i] = input[i];
	    }
	    return output;
	  }
	  
	  private float[] convertDoublesToFloats(double[] input)
	  {
	    if (input == null)
	    {
	        return null;
	    }
	    float[] output = new float[input.length];
	    for (int i = 0; i < input.length; i++)
	    {
	        output[i] = (float)input[i];
	    }
	    return output;
	  }
	
	private Rectangle getPathBounds(PathData pathData) {
		org.eclipse.swt.graphics.Path path = new org.eclipse.swt.graphics.Path(PlatformUI
				.getWorkbench().getDisplay(), pathData);
		// getBounds fills x, y, width and height. The SWT Path holds a native resource, so it is
		// disposed at once.
		float[] arr = new float[4];
		path.getBounds(arr);
		path.dispose();
		
		//Return the Rectangle that gets filled by the drawn shape.
		return new PrecisionRectangle(Math.floor(arr[0]), Math.floor(arr[1]),
				Math.ceil(arr[2]), Math.ceil(arr[3])).expand(2,2);
	}
	
	/**
	 * Creates a figure used as feedback during the drag operation, drawing
	 * copies of the host's paths.
	 * 
	 * @return the figure used to indicate the source of the drag
	 */
	protected IFigure createDragSourceFeedbackFigure() {
		View view = (View) getHost().getModel();
		EList<Path> paths = (EList<Path>)ViewUtil.getStructuralFeatureValue(view, CircuitNotationPackage.eINSTANCE.getPathConstraint_Path());
		// The feedback starts at the host figure's current bounds and is added to the feedback
		// layer here.
		ElementFeedback feedback = new ElementFeedback(EcoreUtil.copyAll(paths));
		
		feedback.setBounds(getInitialFeedbackBounds());
		feedback.validate();

		addFeedback(feedback);
		return feedback;
	}

	/**
	 * Creates the feedback figure used during for feedback on the target.
	 * 
	 * @return the feedback figure
	 */
	protected IFigure createTargetFeedbackFigure() {
		View view = (View) getHost().getModel();
		EList<Path> paths = (EList<Path>)ViewUtil.getStructuralFeatureValue(view, CircuitNotationPackage.eINSTANCE.getPathConstraint_Path());
		ElementFeedback feedback = new ElementFeedback(EcoreUtil.copyAll(paths));
		
		feedback.setBounds(getInitialFeedbackBounds());
		feedback.validate();

		addFeedback(feedback);

		return feedback;
	}
	
	protected PathData copyData(PathData data) {
		PathData copy = new PathData();
		// Both arrays must be non-null. The clones let the copy's points be rewritten without
		// touching the original.
		copy.points = data.points.clone();
		copy.types = data.types.clone();
		return copy;
	}
	
	/**
	 * Creates no selection handles for the host.
	 */
	protected List<Handle> createSelectionHandles() {
		// An empty list, so no handles show when the host is selected.
		return new ArrayList<Handle>();
	}
	
	/**
	 * Outline-only figure that draws its paths in coordinates relative to the top-left of its own
	 * bounds.
	 */
	class ElementFeedback extends Shape {

		private Collection<Path> paths;

		public ElementFeedback() {
			setFill(false);
			setOutline(true);
		}
		
		public ElementFeedback(Collection<Path> paths) {
			super();
			setPaths(paths);
			setFill(false);
			setOutline(true);
		}
		
		/** Draws the outline of the path with the x/y translations applied to it.
		 * 
		 */
		protected void outlineShape(Graphics graphics) {
			// With the no-argument constructor, paths stay null until setPaths is called, so
			// nothing is drawn.
			if (paths == null) {
				return;
			}
			// The translate and antialias settings are bracketed by pushState and popState so they
			// don't carry into later painting.
			graphics.pushState();
			graphics.setAntialias(SWT.ON);
			graphics.setAdvanced(true);
			graphics.setFillRule(SWT.FILL_EVEN_ODD);
			

			Rectangle clipArea = getBounds();
			graphics.translate(clipArea.getLocation());
			
			for (Path path : paths) {
				org.eclipse.swt.graphics.Path shapePath = new org.eclipse.swt.graphics.Path(PlatformUI.getWorkbench().getDisplay(), path.getData());
				// Each path's fill flag picks fill or stroke, even though the shape itself is
				// outline only.
				if (path.isFill()) {
					graphics.fillPath(shapePath);
				} else {
					graphics.drawPath(shapePath);
				}
				shapePath.dispose();
			}

			graphics.popState();
		}

		/**
		 * Left empty: all drawing, filled paths included, happens in outlineShape.
		 */
		protected void fillShape(Graphics graphics) {
		}

		public void setPaths(Collection<Path> paths) {
			this.paths = paths;
		}

	}
}
