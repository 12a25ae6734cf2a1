package com.dalrono.diagram.snap;

import com.dalrono.diagram.edit.figures.ElementFigure;
import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.notation.IndexConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.handles.HandleBounds;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * Snaps to the terminal locations of the elements in a container.
 */
public class SnapToTerminal extends SnapToHelper {
	
	/** The acceptable distance for a snap */
	protected static final double THRESHOLD = 5.0001;
	
	/**
	 * The threshold also marks "no snap": getCorrectionFor returns it when no snap is in range,
	 * and snapRectangle tests for it with !=. Because 5.0001 is just above 5, a distance of
	 * exactly 5 still snaps.
	 */
	private double threshold = THRESHOLD;
	
	/** The rows that feed-back is displayed for. */
	protected int[] rows;
	/** The columns that feed-back is displayed for. */
	protected int[] cols;
	
	/** The container that holds the list of EditParts to snap to. */
	protected GraphicalEditPart container;
	
	/**
	 * Constructs a new SnapHelper using the given GraphicalEditPart
	 * as the reference point for populating the list of extant rows
	 * and columns.
	 * @param container The GraphicalEditPart from which to look 
	 * For rows and columns.
	 */
	public SnapToTerminal(GraphicalEditPart container) {
		this.container = container;
	}

	
	/**
	 * Accessor for the rows and columns set threshold.
	 * @return The threshold of snap
	 */
	protected double getThreshold() {
		return threshold;
	}
	
	/**
	 * Sets the threshold for snap to the given number.
	 * @param newThreshold The new threshold of snap
	 */
	protected void setThreshold(double newThreshold) {
		threshold = newThreshold;
	}

	/**
	 * Returns a list of all eligible editparts to account for in the snap.
	 * @param exclusions a list of editparts that should NOT be included.
	 * @return a list of editparts to base the snap on.
	 */
	@SuppressWarnings("unchecked")
	protected List<?> generateSnapPartsList(List<?> exclusions) {
		// return all visible and non-excluded children
		List<GraphicalEditPart> children = new ArrayList<>(container.getChildren());
		// Parts being moved are left out, so they don't snap to their own terminals. Removal
		// depends on equals.
		children.removeAll(exclusions);
		
		return children.stream()
			.filter(child -> child.getFigure().isVisible())
			.toList();
	}
	
	/**
	 * Returns the correction for x and y values based on the request information.
	 * @param snaps The snap locations to correct against
	 * @param extended The result of request.getExtendedData, a blackboard
	 * @param vert True if calling for vertical snap
	 * @param near The current near snap point calculated in the figure coordinate
	 * scheme
	 * @param far The current far snap point calculated in the figure coordinate
	 * scheme
	 * @return indicates the magnitude of adjustment to the vertical (or horizontal)
	 * snap points given the current near and far snap points
	 */
	// extended and vert params are never used
	protected double getCorrectionFor(int[] snaps, Map extended, boolean vert,
			double near, double far) {
		// Worked example: near 10 and far 30 give far 29, then avg 39; 10 - 29 = -19 is odd, so
		// avg becomes 38 and the centre is 19. The (int) cast drops any fraction of near - far
		// before the parity test.
		far -= 1;	// since snaps are computed on the near edge, the far edge is 1 unit short
		double avg = near + far;
		
		// won't hit an integral value if near and far are not the same parity
		if (((int) (near - far) % 2) != 0) avg--;
		
		return getCorrectionFor(snaps, avg / 2);
	}
	
	/**
	 * Returns the magnitude of the adjustment necessary to put the given
	 * guide location on a grid or guide.
	 * @param snaps One of the arrays snaps which determine where guides are
	 * @param loc The guide location to correct
	 * @return The amount of correction to apply to the guide location
	 */
	protected double getCorrectionFor(int[] snaps, double loc) {
		// Only snaps strictly closer than the threshold count, so any real correction is smaller
		// than the threshold and can never equal the "no snap" value. On a tie the earlier snap is
		// kept. Empty snaps return the threshold.
		double mag = getThreshold(), result = getThreshold();
		for (int i = 0; i < snaps.length; i++) {
			double test = Math.abs(loc - snaps[i]);
			if (test < mag) {
				mag = test;
				result = snaps[i] - loc;
			}
		} 
		return result;
	}
	
	/**
	 * Returns the bounds of the given EditPart whose figure is the passed parameter
	 * in the figure coodinate system. The bounds may be different from figure.getBounds()
	 * when the figure implements HandleBounds
	 * @return Bounds of the editpart's figure
	 */
	protected Rectangle getFigureBounds(GraphicalEditPart part) {
		// HandleBounds figures are measured by their handle bounds, which may differ from
		// getBounds().
		IFigure fig = part.getFigure();
		return (fig instanceof HandleBounds) 
				? ((HandleBounds)fig).getHandleBounds()
				: fig.getBounds();
	}
	
	/**
	 * Called once the first time snap is requested; collects the terminal
	 * locations of the given parts.
	 * @param parts The list of editparts to snap to
	 */
	protected void populateRowsAndCols(List<?> parts) {
		PointList locs = new PointList();
		for (int i = 0; i < parts.size(); i++) {
			Object gep = parts.get(i);
			if (gep instanceof ElementEditPart) {
				ElementEditPart eep = (ElementEditPart)gep;
				ElementFigure shape = eep.getMainFigure();
				PointList handles = shape.getHandlePoints();
				// Handle points are moved into parent coordinates, so all collected terminal
				// locations share one space.
				shape.translateToParent(handles);
				for (GraphicalEditPart childEditPart : (List<GraphicalEditPart>) eep.getChildren()) {
					if (childEditPart instanceof TerminalEditPart) {
						TerminalEditPart tep = (TerminalEditPart) childEditPart;
						Node node = (Node) tep.getNotationView();
						// Assumes every terminal view is a Node with an IndexConstraint. The index
						// picks a handle point and must be within range of the handle list.
						IndexConstraint constraint = (IndexConstraint) node.getLayoutConstraint();
				        Point pt = handles.getPoint(constraint.getIndex());
				        locs.addPoint(pt);
					}
				}
			}
		}
		// rows[i] and cols[i] come from the same terminal. With no terminals both arrays are empty
		// but not null, so they are never rebuilt and nothing snaps.
		this.rows = new int[locs.size()];
		this.cols = new int[locs.size()];
		
		for (int i=0; i<locs.size(); i++) {
			Point pt = locs.getPoint(i);
			this.cols[i] = pt.x;
			this.rows[i] = pt.y;
		}
	}
	
	/**
	 * Applies the snap for this request given the current position.
	 * @param request Request that announces when a rect snap is wanted
	 * @param snapLocationIn The snap orientations to consider
	 * @param sourceRectangleIn The rectangle, of the object being manipulated
	 * @param result will contain a modified version of the sourceRectangle if snap was made
	 * @return the snap orientations that were not snapped
	 */
	public int snapRectangle(Request request, int snapLocationIn,
			PrecisionRectangle sourceRectangleIn, PrecisionRectangle result) {
		double offsetX, offsetY;
		// Works on a copy in content-pane coordinates, so the caller's rectangle is left
		// unchanged.
		PrecisionRectangle sourceRectangle = sourceRectangleIn.getPreciseCopy();
		makeRelative(container.getContentPane(), sourceRectangle);
		// Starts at zero and collects only deltas. These are added onto result at the end.
		PrecisionRectangle sourceRectangleOut = new PrecisionRectangle();
		makeRelative(container.getContentPane(), sourceRectangleOut);

		// A clone leaves the originals in place, so they stay as snap targets.
		boolean isCopy = request.getType().equals("clone");
		
		// Computed once and cached. Later changes to the container, and the exclusions of later
		// requests, are not seen by this instance.
		if (rows == null || cols == null) {
			List<?> exclude = Collections.EMPTY_LIST;
			if (!isCopy && (request instanceof GroupRequest))
				exclude = ((GroupRequest)request).getEditParts();
			populateRowsAndCols(generateSnapPartsList(exclude));
		}
		
		// Each snapped direction bit is cleared so the caller knows it is done. The centre-based
		// HORIZONTAL and VERTICAL moves run before the single-edge checks.
		if ((snapLocationIn & HORIZONTAL) != 0 &&
				(offsetX = getCorrectionFor(cols, request.getExtendedData(), true, 
						sourceRectangle.preciseX(), sourceRectangle.preciseRight()))
					!= getThreshold()) {
			snapLocationIn &= ~HORIZONTAL;
			sourceRectangleOut.setPreciseX(sourceRectangleOut.preciseX()+offsetX);
		}
			
		if ((snapLocationIn & VERTICAL) != 0 &&
				(offsetY = getCorrectionFor(rows, request.getExtendedData(), false,
						sourceRectangle.preciseY(), sourceRectangle.preciseBottom()))
					!= getThreshold()) {
			snapLocationIn &= ~VERTICAL;
			sourceRectangleOut.setPreciseY(sourceRectangleOut.preciseY()+offsetY);
		}	
		
		if ((snapLocationIn & EAST) != 0 
				&& (offsetX = getCorrectionFor(cols, request.getExtendedData(), true,
							sourceRectangle.preciseRight()-1, 1))
						!= getThreshold()) {
			snapLocationIn &= ~EAST;
			sourceRectangleOut.setPreciseWidth(sourceRectangleOut.preciseWidth() + offsetX);
		}
		
		if ((snapLocationIn & WEST) != 0
				&& (offsetX = getCorrectionFor(cols, request.getExtendedData(), true,
							sourceRectangle.preciseX(), -1))
						!= getThreshold()) {
			snapLocationIn &= ~WEST;
			// Moving the west edge by offsetX shifts x and changes the width by the opposite
			// amount, so the east edge stays put.
			sourceRectangleOut.setPreciseWidth(sourceRectangleOut.preciseWidth() - offsetX);
			sourceRectangleOut.setPreciseX(sourceRectangleOut.preciseX()+offsetX);
		}
		
		if ((snapLocationIn & SOUTH) != 0 
				&& (offsetY = getCorrectionFor(rows, request.getExtendedData(), false,
							sourceRectangle.preciseBottom()-1, 1))
						!= getThreshold()) {
			snapLocationIn &= ~SOUTH;
			sourceRectangleOut.setPreciseHeight(sourceRectangleOut.preciseHeight() + offsetY);
		}
		
		if ((snapLocationIn & NORTH) != 0 
				&& (offsetY = getCorrectionFor(rows, request.getExtendedData(), false,
							sourceRectangle.preciseY(), -1))
						!= getThreshold()) {
			snapLocationIn &= ~NORTH;
			sourceRectangleOut.setPreciseHeight(sourceRectangleOut.preciseHeight() - offsetY);
			sourceRectangleOut.setPreciseY(sourceRectangleOut.preciseY()+offsetY);
		}
		
		makeAbsolute(container.getContentPane(), sourceRectangleOut);
		
		// Set result vales
		result.setPreciseX(result.preciseX() + sourceRectangleOut.preciseX());
		// Adds to result rather than overwriting it, so the caller's values act as the base for
		// these deltas.
		result.setPreciseY(result.preciseY() + sourceRectangleOut.preciseY());
		result.setPreciseWidth(result.preciseWidth() + sourceRectangleOut.preciseWidth());
		result.setPreciseHeight(result.preciseHeight() + sourceRectangleOut.preciseHeight());
			
		// Returns only the directions that were not snapped.
		return snapLocationIn;
	}
}
