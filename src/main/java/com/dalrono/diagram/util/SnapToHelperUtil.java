package com.dalrono.diagram.util;

import com.dalrono.diagram.snap.DelegateSnapHelper;
import com.dalrono.diagram.snap.SnapToTerminal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToHelper;

/**
 * Builds the snap helper of a diagram.
 */
public class SnapToHelperUtil {

	/**
	 * Terminals come first, then the grid when the viewer has it enabled. Wire requests snap to
	 * terminals only (see {@link DelegateSnapHelper}).
	 */
	public static SnapToHelper getSnapHelper(GraphicalEditPart diagram) {
		List<SnapToHelper> helpers = new ArrayList<SnapToHelper>();
		helpers.add(new SnapToTerminal(diagram));
		if (Boolean.TRUE.equals(diagram.getViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED))) {
			helpers.add(new SnapToGrid(diagram));
		}
		return new DelegateSnapHelper(helpers.toArray(new SnapToHelper[helpers.size()]));
	}
}
