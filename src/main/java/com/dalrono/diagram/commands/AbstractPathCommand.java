/*
 * Rewrites a diagram view's path geometry by passing every stored point through a per-point
 * transformation that a subclass supplies. Execution reads the View through the adapter and
 * deep-copies its paths. It shifts the view-relative points into diagram coordinates using the
 * view's X/Y location, transforms them, and then re-bases the copies on the top-left corner of
 * their combined bounds. It stores both the new paths and that corner as the view's location.
 * Execution does not repeat the null and feature checks that canExecute makes.
 */
package com.dalrono.diagram.commands;

import com.dalrono.library.diagram.geometry.PrecisionPointList;
import com.dalrono.library.model.notation.diagram.Path;
import com.dalrono.notation.CircuitNotationPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.PathData;
import org.eclipse.ui.PlatformUI;

/**
 * An abstract path command just has a single method {@link #enforceConstraintOnPoint(PrecisionPoint)}
 * which is used to transform an incoming point and turn it into a modified {@link Point}. Path ends
 * will automatically be normalized with respect to <code>NotationPackage.LOCATION_X</code> and <code>NotationPackage.LOCATION_Y</code>.
 * 
 */
public abstract class AbstractPathCommand extends AbstractTransactionalCommand {
	/**
	 * Source of the target View; it is asked again on every canExecute and execute call rather
	 * than cached.
	 */
	private IAdaptable adapter;

	public AbstractPathCommand(TransactionalEditingDomain editingDomain, IAdaptable adapter, String label) {
		super(editingDomain, label, null);
		// Fails fast on a null adapter, because both canExecute and execution dereference it.
		Assert.isNotNull(adapter, "view cannot be null");
		this.adapter = adapter;
	}

	
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View view = (View) adapter.getAdapter(View.class);
		enforceConstraintOnView(view);
		return CommandResult.newOKCommandResult();
	}

	@Override
	public boolean canExecute() {
		View view = (View) adapter.getAdapter(View.class);
		if(view != null && ViewUtil.isFeatureSupported(view,CircuitNotationPackage.eINSTANCE.getPathConstraint_Path())) return true;
		else return false;
	}

	/**
	 * @see {@link #enforceConstraintOnPoint(PrecisionPoint)}
	 */
	protected void enforceConstraintOnPoints(PrecisionPointList points) {
		// Replaces each point in place, in list order; the cast requires the list to hand back
		// PrecisionPoint instances.
		for(int i=0;i < points.size();i++) {
			PrecisionPoint point = (PrecisionPoint) points.getPoint(i);
			points.setPoint(enforceConstraintOnPoint(point), i);
		}
	}

	/**
	 * Maps one point, already in diagram coordinates, to its transformed position; both shown
	 * subclasses return a new PrecisionPoint.
	 */
	protected abstract Point enforceConstraintOnPoint(PrecisionPoint point);

	/**
	 * Worked example with line width 0: a view at (100,50) holding points (0,0) and (10,0),
	 * rotated 90 degrees about (100,50), yields (100,50) and (100,60), so the bounds start at
	 * (100,50); re-basing stores (0,0) and (0,10) and moves the view to (100,50).
	 */
	@SuppressWarnings("unchecked")
	protected void enforceConstraintOnView(View view) {
		// Assume this path is already normalized to (0,0)
		EStructuralFeature feature = CircuitNotationPackage.eINSTANCE.getPathConstraint_Path();
		EList<Path> paths = (EList<Path>) getStructuralFeatureValue(view, feature);
		List<Path> copies = new ArrayList<Path>();

		for (Path path : paths) {
			// EcoreUtil.copy is followed by cloning the SWT PathData arrays, so changes to a
			// copy's points never reach the path still held by the view.
			Path copy = (Path) EcoreUtil.copy(path);
			copy.setData(copyData(path.getData()));
			copies.add(copy);
		}

		// Denorm back to its full location
		Point loc = getLocation(view);

		// Used to find the new normalized location
		Rectangle bounds = null;
		
		for (Path copy : copies) {
			
			PathData data = copy.getData();
			
			PrecisionPointList points = new PrecisionPointList(convertFloatsToDoubles(data.points));
			// Moves the points from view-relative to diagram coordinates, so a subclass's origin
			// or mirror line works in the diagram's space.
			points.performTranslate(loc);
			enforceConstraintOnPoints(points);
			data.points = convertDoublesToFloats(points.toDoubleArray());
			// Each path's bounds include its stroke margin; the running union of all paths
			// supplies the top-left corner that becomes the view's new location.
			Rectangle newBounds = getPathBounds(data, copy.getLineWidth());
			if (bounds == null)
				bounds = newBounds;
			else
				bounds.union(newBounds);
		}

		// Normalize paths.
		loc = bounds.getLocation();
		for (Path path : copies) {
			// Normalize on view, save back into path.
			PathData data = path.getData();
			PrecisionPointList points = new PrecisionPointList(convertFloatsToDoubles(data.points));
			// Subtracting the new corner puts the union's top-left at (0,0), so the leftmost and
			// topmost points sit at least one line width inside the origin.
			points.performTranslate(loc.getNegated());
			data.points = convertDoublesToFloats(points.toDoubleArray());
			path.setData(data);
		}

		// The paths are replaced by the copies and the location is updated inside this command's
		// transaction, so all three features change together.
		ViewUtil.setStructuralFeatureValue(view, feature, copies);
		ViewUtil.setStructuralFeatureValue(view, NotationPackage.eINSTANCE.getLocation_X(), loc.x);
		ViewUtil.setStructuralFeatureValue(view, NotationPackage.eINSTANCE.getLocation_Y(), loc.y);

	}

	/**
	 * The Integer casts expect the view to carry the notation location features.
	 */
	private Point getLocation(View view) {
		int x = (Integer) getStructuralFeatureValue(view,
				NotationPackage.eINSTANCE.getLocation_X());
		int y = (Integer) getStructuralFeatureValue(view,
				NotationPackage.eINSTANCE.getLocation_Y());
		return new Point(x, y);
	}

	private Object getStructuralFeatureValue(View view,
			EStructuralFeature feature) {
		return ViewUtil.getPropertyValue(view, feature, feature
				.getEContainingClass());
	}

	/**
	 * Clones the points and types arrays, so the returned PathData shares no array with its
	 * argument.
	 */
	protected PathData copyData(PathData data) {
		PathData copy = new PathData();
		copy.points = data.points.clone();
		copy.types = data.types.clone();
		return copy;
	}
	
	/**
	 * Null passes through as null; widening each float to double is exact.
	 */
	private double[] convertFloatsToDoubles(float[] input) {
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
	        // Narrowing rounds the transformed coordinates back to float precision.
	        output[i] = (float)input[i];
	    }
	    return output;
	}
	
	
	private Rectangle getPathBounds(PathData pathData, int lineWidth) {
		// A temporary SWT Path on the workbench display measures the data and is disposed right
		// away, since it holds a native resource.
		org.eclipse.swt.graphics.Path path = new org.eclipse.swt.graphics.Path(PlatformUI.getWorkbench().getDisplay(), pathData);
		float[] arr = new float[4];
		path.getBounds(arr);
		path.dispose();
		
		float xmin = arr[0];
		float ymin = arr[1];
		float width = arr[2];
		float height = arr[3];

		// The origin is floored, the size ceiled and then widened; e.g. xmin 10.4, width 20.2,
		// line width 1 gives x 10 and width 21+2=23, and the expand below turns that into x 9,
		// width 25.
		Rectangle bounds = new Rectangle((int) Math.floor(xmin), (int) Math.floor(ymin), (int) Math.ceil(width) + 2 * lineWidth,
				(int) Math.ceil(height) + 2 * lineWidth);
		
		// Leave an extra line width of margin around the path.
		bounds.expand(lineWidth, lineWidth);
		return bounds;
	}
}
