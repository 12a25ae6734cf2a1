/*
 * Builds the symbol model in code and converts its two custom data types to and from text. Path
 * and Terminal are added before Diagram because Diagram's containment lists take those classes as
 * types. The DataFactory handed to super parses and prints PathData and Point values, and leaves
 * every other type to ModelFactory.
 */
package com.dalrono.library.model.notation.diagram;

import com.dalrono.library.model.ModelFactory;
import com.dalrono.library.model.ModelPackage;

import java.util.Arrays;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.swt.graphics.PathData;

/**
 * The library's symbol model, the content of "*.cdgm" files: a {@link Diagram} of {@link Path}s
 * and {@link Terminal}s. Path data is written as in SVG ("M 0 0 L 10 0 Q ... C ... Z"), a point as
 * "x,y".
 */
public class DiagramPackage extends ModelPackage {

	/** The package, registered on first use. */
	public static final DiagramPackage eINSTANCE = new DiagramPackage();

	private static final String COMMANDS = "MLQCZ";

	/**
	 * Shares indexes with COMMANDS: entry i is how many coordinates follow the letter at i, so Q
	 * takes 4 (control and end point) and Z takes none.
	 */
	private static final int[] COORDINATES = {2, 2, 4, 6, 0};

	private DiagramPackage() {
		super("diagram", "http://www.dalrono.com/library/model/notation/diagram", new DataFactory());
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass path = addClass("Path", Path.class);
		addAttribute(path, "data", addDataType("PathData", PathData.class), false);
		addAttribute(path, "lineWidth", ecore.getEInt(), false);
		addAttribute(path, "fill", ecore.getEBoolean(), false);
		addAttribute(path, "lineColor", ecore.getEString(), false);
		addAttribute(path, "hint", ecore.getEString(), false);

		EClass terminal = addClass("Terminal", Terminal.class);
		addAttribute(terminal, "name", ecore.getEString(), false);
		addAttribute(terminal, "location", addDataType("Point", Point.class), false);
		addAttribute(terminal, "reference", ecore.getEBoolean(), false);

		EClass diagram = addClass("Diagram", Diagram.class);
		addReference(diagram, "view", path, true, true);
		addReference(diagram, "terminal", terminal, true, true);
	}

	/**
	 * Reads and writes path data and points as text.
	 */
	static class DataFactory extends ModelFactory {

		@Override
		public Object createFromString(EDataType eDataType, String value) {
			// Point text is "x,y" with optional spaces, so "3, 4" gives Point(3, 4); text without
			// a comma throws ArrayIndexOutOfBoundsException, and non-integers throw
			// NumberFormatException.
			if (eDataType.getInstanceClass() == Point.class) {
				String[] xy = value.split(",");
				return new Point(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
			}
			if (eDataType.getInstanceClass() != PathData.class)
				return super.createFromString(eDataType, value);
			// Splits on runs of whitespace and commas, so "M 0,0 L 10 0" yields M, 0, 0, L, 10, 0;
			// both arrays are sized to the token count and trimmed with copyOf afterwards.
			String[] tokens = value.trim().split("[\\s,]+");
			byte[] types = new byte[tokens.length];
			float[] points = new float[tokens.length];
			int t = 0, p = 0;
			for (String token : tokens) {
				// SWT's PATH_MOVE_TO .. PATH_CLOSE are 1 .. 5
				int command = COMMANDS.indexOf(token);
				// Any token that is not a command letter is parsed as a float, so a stray word
				// throws NumberFormatException.
				if (command >= 0)
					types[t++] = (byte) (command + 1);
				else
					points[p++] = Float.parseFloat(token);
			}
			PathData data = new PathData();
			data.types = Arrays.copyOf(types, t);
			data.points = Arrays.copyOf(points, p);
			return data;
		}

		@Override
		public String convertToString(EDataType eDataType, Object value) {
			if (value instanceof Point)
				return ((Point) value).x + "," + ((Point) value).y;
			if (!(value instanceof PathData))
				return super.convertToString(eDataType, value);
			PathData data = (PathData) value;
			StringBuilder text = new StringBuilder();
			int p = 0;
			for (byte type : data.types) {
				// Letters are joined by single spaces, and each is followed by its COORDINATES
				// count of points, so types {1, 2} with points {0, 0, 10, 0} print "M 0.0 0.0 L
				// 10.0 0.0".
				text.append(text.length() > 0 ? " " : "").append(COMMANDS.charAt(type - 1));
				for (int i = 0; i < COORDINATES[type - 1]; i++)
					text.append(' ').append(data.points[p++]);
			}
			return text.toString();
		}
	}
}
