/*
 * Loads a diagram model file through EMF and turns its path views into drawing data with named
 * terminals. Paths lose their line colour and hint, their joint bounds are measured, each terminal
 * is tied to the nearest path point, and every point is then shifted so the bounds start at the
 * origin. The path objects are changed in place and returned with the terminal list.
 */
package com.dalrono.diagram.util;

import com.dalrono.library.diagram.geometry.PrecisionPointList;
import com.dalrono.library.model.notation.diagram.Diagram;
import com.dalrono.library.model.notation.diagram.DiagramPackage;
import com.dalrono.library.model.notation.diagram.Path;
import com.dalrono.library.model.notation.diagram.Terminal;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.graphics.PathData;
import org.eclipse.ui.PlatformUI;

public class LibraryDiagramUtil {

	/**
	 * The index counts points across all paths in view order, so a terminal on the second path has
	 * an index past the first path's points.
	 */
	public static class TerminalInfo {

		private final int index;
		private final String name;
		private final boolean reference;

		public TerminalInfo(int index, String name, boolean reference) {
			this.index = index;
			this.name = name;
			this.reference = reference;
		}

		public int getIndex() {
			return index;
		}

		public String getName() {
			return name;
		}

		public boolean isReference() {
			return reference;
		}

	}

	public static class LibraryDiagramData {

		private final List<Path> paths;
		private final List<TerminalInfo> terminals;

		public LibraryDiagramData(List<Path> paths, List<TerminalInfo> terminals) {
			this.paths = paths;
			this.terminals = terminals;
		}

		public List<Path> getPaths() {
			return paths;
		}

		public List<TerminalInfo> getTerminals() {
			return terminals;
		}

	}

	/**
	 * Resource loading and get(0) run outside the try, so a load failure or an empty resource
	 * throws to the caller; a root that is not a Diagram, or any exception while building the
	 * data, gives null.
	 */
	public static LibraryDiagramData loadViewData(URI uri) {
		@SuppressWarnings("restriction")
		ResourceSet set = new ResourceSetImpl();

		// ensure the emf package has been registered
		set.getPackageRegistry().put("http://www.dalrono.com/library/model/notation/diagram",
				DiagramPackage.eINSTANCE);

		// load the diagram model
		Resource resource = set.getResource(uri, true);

		// get the model content from the resource
		EObject model = resource.getContents().get(0);
		LibraryDiagramData diagramData = null;
		try {
			if (model == null || !(model instanceof Diagram)) {
				return null;
			}
			diagramData = getLibraryDiagramData((Diagram) model);
		} catch (Exception e) {
			diagramData = null;
		}

		return diagramData;
	}

	private static LibraryDiagramData getLibraryDiagramData(final Diagram diagram) {
		final List<Path> paths = diagram.getView().stream().filter(view -> view instanceof Path).map(view -> {
			@SuppressWarnings("restriction")
			Path path = (Path) view;
			path.setLineColor(null);
			path.setHint(null);
			return path;
		}).collect(Collectors.toList());
		// Tests the count of all views, not of paths: a diagram with views but no Path goes on
		// with an empty path list.
		if (diagram.getView().size() > 0) {
			return getLibraryDiagramData(diagram.getTerminal(), paths);

		}
		return null;
	}

	private static LibraryDiagramData getLibraryDiagramData(List<Terminal> terminals, List<Path> paths) {
		// With no paths the bounds are null and getLocation throws, which loadViewData turns into
		// null; otherwise this location is the offset later removed from every point.
		final Rectangle bounds = getPathBounds(paths);
		final Point loc = bounds.getLocation();
		List<Float> points = new ArrayList<>();
		for (Path path : paths) {
			PathData pathData = path.getData();
			PathData data = copyData(pathData);
			for (float p : data.points) {
				points.add(p);
			}
		}

		PrecisionPointList precisionHandles = new PrecisionPointList(convertFloatsToDoubles(points));
		List<TerminalInfo> entries = new ArrayList<>();

		// map terminals to a view index
		for (Terminal terminal : terminals) {
			// Matched against the untranslated points, as terminal locations share the diagram's
			// coordinates; -1 comes only from an empty point list, and such terminals are dropped.
			int index = getTerminalIndex(terminal.getLocation(), precisionHandles);
			if (index >= 0)
				entries.add(new TerminalInfo(index, terminal.getName(), terminal.isReference()));
		}

		// update the diagram view data to remove diagram offset
		for (Path path : paths) {
			PathData pathData = path.getData();
			points = new ArrayList<>(pathData.points.length);
			for (float f : pathData.points) {
				points.add(f);
			}
			precisionHandles = new PrecisionPointList(convertFloatsToDoubles(points));
			// Subtracts the bounds origin: with bounds at (40, 25), a point at (50, 30) becomes
			// (10, 5). The types arrays are left as they are.
			precisionHandles.performTranslate(loc.getNegated());
			pathData.points = convertDoublesToFloats(precisionHandles.toDoubleArray());
		}

		return new LibraryDiagramData(paths, entries);
	}

	/**
	 * Linear scan over all points; the strict comparison keeps the first of equally near points,
	 * and -1 works as the unset marker because distances are never negative.
	 */
	private static int getTerminalIndex(Point loc, PrecisionPointList points) {
		double minDist = -1;
		int resultIndex = -1;
		for (int i = 0; i < points.size(); i++) {
			Point point = points.getPoint(i);
			double distance = point.getDistance(loc);
			if (minDist == -1 || distance < minDist) {
				minDist = distance;
				resultIndex = i;
			}
		}
		return resultIndex;
	}

	/**
	 * Pads each path's SWT bounds (x, y, width, height) for its line width and returns their
	 * union, or null for an empty list. With x 10.5, y 20, width 30.2, height 40 and line width 2
	 * the rectangle is (10, 20, 35, 44), and expand widens each side by 2 to (8, 18, 39, 48).
	 */
	public static Rectangle getPathBounds(List<Path> paths) {
		Rectangle bounds = null;
		for (Path path : paths) {
			PathData pathData = path.getData();
			// Measuring needs an SWT Path on the workbench display; it is disposed right after.
			org.eclipse.swt.graphics.Path swtPath = new org.eclipse.swt.graphics.Path(
					PlatformUI.getWorkbench().getDisplay(), pathData);
			float[] arr = new float[4];
			swtPath.getBounds(arr);
			swtPath.dispose();

			int lineWidth = path.getLineWidth();
			Rectangle newBounds = new Rectangle((int) Math.floor(arr[0]), (int) Math.floor(arr[1]),
					(int) Math.ceil(arr[2]) + 2 * lineWidth, (int) Math.ceil(arr[3]) + 2 * lineWidth);
			newBounds.expand(lineWidth, lineWidth);

			if (bounds == null) {
				bounds = newBounds;
			} else {
				bounds = bounds.union(newBounds);
			}
		}
		return bounds;
	}

	private static PathData copyData(PathData data) {
		PathData copy = new PathData();
		copy.points = data.points.clone();
		copy.types = data.types.clone();
		return copy;
	}

	private static double[] convertFloatsToDoubles(List<Float> input) {
		if (input == null) {
			return null;
		}
		double[] output = new double[input.size()];
		for (int i = 0; i < input.size(); i++) {
			output[i] = input.get(i);
		}
		return output;
	}

	private static float[] convertDoublesToFloats(double[] input) {
		if (input == null) {
			return null;
		}
		float[] output = new float[input.length];
		for (int i = 0; i < input.length; i++) {
			output[i] = (float) input[i];
		}
		return output;
	}

}
