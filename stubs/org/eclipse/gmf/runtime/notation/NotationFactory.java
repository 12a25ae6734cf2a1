// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.eclipse.gmf.runtime.notation.impl.LayoutConstraintImpl;
import org.eclipse.gmf.runtime.notation.impl.LocationImpl;

public class NotationFactory extends EFactoryImpl {

	public static final NotationFactory eINSTANCE = new NotationFactory();

	NotationFactory() {
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "Node": return createNode();
		case "Edge": return createEdge();
		case "Diagram": return createDiagram();
		case "Location": return createLocation();
		case "Size": return createSize();
		case "Bounds": return createBounds();
		case "FillStyle": return createFillStyle();
		case "LineStyle": return createLineStyle();
		case "FontStyle": return createFontStyle();
		case "DescriptionStyle": return createDescriptionStyle();
		case "ShapeStyle": return createShapeStyle();
		case "RoutingStyle": return createRoutingStyle();
		case "RelativeBendpoints": return createRelativeBendpoints();
		// Only these thirteen class names are made here, where GMF's factory creates every
		// concrete notation class, shapes and connectors among them.
		default: throw new IllegalArgumentException("not a concrete notation class: " + eClass.getName());
		}
	}

	@Override
	public Object createFromString(EDataType type, String value) {
		if (type instanceof EEnum)
			return ((EEnum) type).getEEnumLiteralByLiteral(value).getInstance();
		if (!"RelativeBendpointList".equals(type.getName()))
			return super.createFromString(type, value);
		List<RelativeBendpoint> points = new ArrayList<>();
		for (String s : value.split("\\$"))
			if (!s.isBlank())
				points.add(new RelativeBendpoint(s));
		return points;
	}

	@Override
	public String convertToString(EDataType type, Object value) {
		if (!"RelativeBendpointList".equals(type.getName()))
			return super.convertToString(type, value);
		return ((List<?>) value).stream().map(p -> ((RelativeBendpoint) p).convertToString()).collect(Collectors.joining("$"));
	}

	public Node createNode() { return new NodeImpl(); }
	public Edge createEdge() { return new EdgeImpl(); }
	public Diagram createDiagram() { return new DiagramImpl(); }
	public Location createLocation() { return new LocationImpl(); }
	public Size createSize() { return new SizeImpl(); }
	public Bounds createBounds() { return new BoundsImpl(); }
	public FillStyle createFillStyle() { return new FillStyleImpl(); }
	public LineStyle createLineStyle() { return new LineStyleImpl(); }
	public FontStyle createFontStyle() { return new FontStyleImpl(); }
	public DescriptionStyle createDescriptionStyle() { return new DescriptionStyleImpl(); }
	public ShapeStyle createShapeStyle() { return new ShapeStyleImpl(); }
	public RoutingStyle createRoutingStyle() { return new RoutingStyleImpl(); }
	public RelativeBendpoints createRelativeBendpoints() { return new RelativeBendpointsImpl(); }

	/**
	 * Instances keep their values as dynamic EMF settings looked up through NotationPackage's
	 * features, where GMF's generated classes hold Java fields, so a feature this package lacks
	 * can't be read or set on them.
	 */
	static class Impl extends MinimalEObjectImpl.Container.Dynamic {
		Impl(String className) {
			super((EClass) NotationPackage.eINSTANCE.getEClassifier(className));
		}
	}

	static class NodeImpl extends Impl implements Node { NodeImpl() { super("Node"); } }
	static class EdgeImpl extends Impl implements Edge { EdgeImpl() { super("Edge"); } }
	static class DiagramImpl extends Impl implements Diagram { DiagramImpl() { super("Diagram"); } }
	static class FillStyleImpl extends Impl implements FillStyle { FillStyleImpl() { super("FillStyle"); } }
	static class LineStyleImpl extends Impl implements LineStyle { LineStyleImpl() { super("LineStyle"); } }
	static class FontStyleImpl extends Impl implements FontStyle { FontStyleImpl() { super("FontStyle"); } }
	static class DescriptionStyleImpl extends Impl implements DescriptionStyle { DescriptionStyleImpl() { super("DescriptionStyle"); } }
	static class ShapeStyleImpl extends Impl implements ShapeStyle { ShapeStyleImpl() { super("ShapeStyle"); } }
	static class RoutingStyleImpl extends Impl implements RoutingStyle { RoutingStyleImpl() { super("RoutingStyle"); } }
	static class RelativeBendpointsImpl extends Impl implements RelativeBendpoints { RelativeBendpointsImpl() { super("RelativeBendpoints"); } }
	static class SizeImpl extends LayoutConstraintImpl implements Size { SizeImpl() { super(NotationPackage.eINSTANCE.getSize()); } }
	static class BoundsImpl extends LocationImpl implements Bounds { BoundsImpl() { super(NotationPackage.eINSTANCE.getBounds()); } }
}
