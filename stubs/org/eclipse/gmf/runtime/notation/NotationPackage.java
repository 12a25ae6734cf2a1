// Stand-in for GMF's notation model (package built in code): only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class NotationPackage extends EPackageImpl {

	private static final EcoreFactory F = EcoreFactory.eINSTANCE;

	public static final String eNS_URI = "http://www.eclipse.org/gmf/runtime/1.0.3/notation";

	public static final NotationPackage eINSTANCE = new NotationPackage();

	/**
	 * Holds only ROUTING_STYLE, where GMF's generated Literals interface has a constant for each
	 * class and feature.
	 */
	public interface Literals {
		EClass ROUTING_STYLE = eINSTANCE.getRoutingStyle();
	}

	private NotationPackage() {
		super(eNS_URI, NotationFactory.eINSTANCE);
		setName("notation");
		setNsPrefix("notation");
		setNsURI(eNS_URI);
		// View has no supertype here, so views carry no EAnnotations; GMF's View extends
		// EModelElement and also has a mutable attribute.
		EClass view = cls("View", View.class, true), node = cls("Node", Node.class, false, view),
				edge = cls("Edge", Edge.class, false, view), diagram = cls("Diagram", Diagram.class, false, view),
				style = cls("Style", Style.class, true), lc = cls("LayoutConstraint", LayoutConstraint.class, true),
				location = cls("Location", Location.class, false, lc), size = cls("Size", Size.class, false, lc),
				fill = cls("FillStyle", FillStyle.class, false, style), line = cls("LineStyle", LineStyle.class, false, style),
				font = cls("FontStyle", FontStyle.class, false, style),
				desc = cls("DescriptionStyle", DescriptionStyle.class, false, style),
				routing = cls("RoutingStyle", RoutingStyle.class, false, style),
				bendpoints = cls("Bendpoints", Bendpoints.class, true);
		cls("Bounds", Bounds.class, false, location, size);
		cls("ShapeStyle", ShapeStyle.class, false, font, desc, fill, line);
		EClass relative = cls("RelativeBendpoints", RelativeBendpoints.class, false, bendpoints);
		EDataType points = F.createEDataType();
		points.setName("RelativeBendpointList");
		points.setInstanceClass(List.class);
		getEClassifiers().add(points);

		EcorePackage e = EcorePackage.eINSTANCE;
		attr(view, "type", e.getEString(), "");
		attr(view, "visible", e.getEBoolean(), "true");
		ref(view, "element", e.getEObject(), false, false).setUnsettable(true);
		ref(view, "persistedChildren", node, true, true);
		ref(view, "transientChildren", node, true, true).setTransient(true);
		ref(view, "styles", style, true, true);
		EReference sourceEdges = ref(view, "sourceEdges", edge, false, true), targetEdges = ref(view, "targetEdges", edge, false, true);
		ref(node, "layoutConstraint", lc, true, false);
		opposite(ref(edge, "source", view, false, false), sourceEdges);
		opposite(ref(edge, "target", view, false, false), targetEdges);
		// Edges here have no sourceAnchor or targetAnchor, which GMF's Edge has.
		ref(edge, "bendpoints", bendpoints, true, false);
		attr(diagram, "name", e.getEString(), "");
		attr(diagram, "measurementUnit", eenum(MeasurementUnit.class), null).setUnsettable(true);
		ref(diagram, "persistedEdges", edge, true, true);
		ref(diagram, "transientEdges", edge, true, true).setTransient(true);
		attr(location, "x", e.getEInt(), "0");
		attr(location, "y", e.getEInt(), "0");
		attr(size, "width", e.getEInt(), "-1");
		attr(size, "height", e.getEInt(), "-1");
		attr(fill, "fillColor", e.getEInt(), "16777215");
		attr(fill, "transparency", e.getEInt(), "-1");
		attr(line, "lineColor", e.getEInt(), "11579568");
		attr(line, "lineWidth", e.getEInt(), "-1");
		attr(font, "fontColor", e.getEInt(), "0");
		attr(font, "fontName", e.getEString(), "Tahoma");
		attr(font, "fontHeight", e.getEInt(), "9");
		attr(font, "bold", e.getEBoolean(), "false");
		// FontStyle here lacks GMF's underline and strikeThrough attributes.
		attr(font, "italic", e.getEBoolean(), "false");
		attr(desc, "description", e.getEString(), "");
		attr(routing, "routing", eenum(Routing.class), null);
		attr(routing, "jumpLinkStatus", eenum(JumpLinkStatus.class), null);
		attr(routing, "jumpLinkType", eenum(JumpLinkType.class), null);
		// RoutingStyle here lacks GMF's smoothness, avoidObstructions and closestDistance
		// attributes.
		attr(routing, "jumpLinksReverse", e.getEBoolean(), "false");
		attr(relative, "points", points, null);
	}

	private EClass cls(String name, Class<?> instanceClass, boolean isAbstract, EClass... supers) {
		EClass c = F.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.setAbstract(isAbstract);
		c.getESuperTypes().addAll(List.of(supers));
		getEClassifiers().add(c);
		return c;
	}

	private EAttribute attr(EClass owner, String name, EClassifier type, String defaultValue) {
		EAttribute a = F.createEAttribute();
		a.setName(name);
		a.setEType(type);
		a.setDefaultValueLiteral(defaultValue);
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	private EReference ref(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference r = F.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	private static void opposite(EReference a, EReference b) {
		a.setEOpposite(b);
		b.setEOpposite(a);
		b.setTransient(true);
	}

	private EEnum eenum(Class<? extends Enumerator> type) {
		EEnum e = F.createEEnum();
		e.setName(type.getSimpleName());
		e.setInstanceClass(type);
		for (Enumerator v : type.getEnumConstants()) {
			EEnumLiteral l = F.createEEnumLiteral();
			l.setName(v.getName());
			l.setValue(v.getValue());
			l.setLiteral(v.getLiteral());
			l.setInstance(v);
			e.getELiterals().add(l);
		}
		getEClassifiers().add(e);
		return e;
	}

	private EStructuralFeature f(EClass c, String name) {
		return c.getEStructuralFeature(name);
	}

	public EClass getView() { return (EClass) getEClassifier("View"); }
	public EClass getNode() { return (EClass) getEClassifier("Node"); }
	public EClass getEdge() { return (EClass) getEClassifier("Edge"); }
	public EClass getDiagram() { return (EClass) getEClassifier("Diagram"); }
	public EClass getLayoutConstraint() { return (EClass) getEClassifier("LayoutConstraint"); }
	public EClass getLocation() { return (EClass) getEClassifier("Location"); }
	public EClass getSize() { return (EClass) getEClassifier("Size"); }
	public EClass getBounds() { return (EClass) getEClassifier("Bounds"); }
	public EClass getFillStyle() { return (EClass) getEClassifier("FillStyle"); }
	public EClass getLineStyle() { return (EClass) getEClassifier("LineStyle"); }
	public EClass getFontStyle() { return (EClass) getEClassifier("FontStyle"); }
	public EClass getDescriptionStyle() { return (EClass) getEClassifier("DescriptionStyle"); }
	public EClass getShapeStyle() { return (EClass) getEClassifier("ShapeStyle"); }
	public EClass getRoutingStyle() { return (EClass) getEClassifier("RoutingStyle"); }
	public EClass getRelativeBendpoints() { return (EClass) getEClassifier("RelativeBendpoints"); }

	public EAttribute getView_Type() { return (EAttribute) f(getView(), "type"); }
	public EAttribute getView_Visible() { return (EAttribute) f(getView(), "visible"); }
	public EReference getView_Element() { return (EReference) f(getView(), "element"); }
	public EReference getView_PersistedChildren() { return (EReference) f(getView(), "persistedChildren"); }
	public EReference getView_TransientChildren() { return (EReference) f(getView(), "transientChildren"); }
	public EReference getView_Styles() { return (EReference) f(getView(), "styles"); }
	public EReference getView_SourceEdges() { return (EReference) f(getView(), "sourceEdges"); }
	public EReference getView_TargetEdges() { return (EReference) f(getView(), "targetEdges"); }
	public EReference getNode_LayoutConstraint() { return (EReference) f(getNode(), "layoutConstraint"); }
	public EReference getEdge_Source() { return (EReference) f(getEdge(), "source"); }
	public EReference getEdge_Target() { return (EReference) f(getEdge(), "target"); }
	public EReference getEdge_Bendpoints() { return (EReference) f(getEdge(), "bendpoints"); }
	public EAttribute getDiagram_Name() { return (EAttribute) f(getDiagram(), "name"); }
	public EAttribute getDiagram_MeasurementUnit() { return (EAttribute) f(getDiagram(), "measurementUnit"); }
	public EReference getDiagram_PersistedEdges() { return (EReference) f(getDiagram(), "persistedEdges"); }
	public EReference getDiagram_TransientEdges() { return (EReference) f(getDiagram(), "transientEdges"); }
	public EAttribute getLocation_X() { return (EAttribute) f(getLocation(), "x"); }
	public EAttribute getLocation_Y() { return (EAttribute) f(getLocation(), "y"); }
	public EAttribute getSize_Width() { return (EAttribute) f(getSize(), "width"); }
	public EAttribute getSize_Height() { return (EAttribute) f(getSize(), "height"); }
	public EAttribute getFillStyle_FillColor() { return (EAttribute) f(getFillStyle(), "fillColor"); }
	public EAttribute getFillStyle_Transparency() { return (EAttribute) f(getFillStyle(), "transparency"); }
	public EAttribute getLineStyle_LineColor() { return (EAttribute) f(getLineStyle(), "lineColor"); }
	public EAttribute getLineStyle_LineWidth() { return (EAttribute) f(getLineStyle(), "lineWidth"); }
	public EAttribute getFontStyle_FontColor() { return (EAttribute) f(getFontStyle(), "fontColor"); }
	public EAttribute getFontStyle_FontName() { return (EAttribute) f(getFontStyle(), "fontName"); }
	public EAttribute getFontStyle_FontHeight() { return (EAttribute) f(getFontStyle(), "fontHeight"); }
	public EAttribute getFontStyle_Bold() { return (EAttribute) f(getFontStyle(), "bold"); }
	public EAttribute getFontStyle_Italic() { return (EAttribute) f(getFontStyle(), "italic"); }
	public EAttribute getDescriptionStyle_Description() { return (EAttribute) f(getDescriptionStyle(), "description"); }
	public EAttribute getRoutingStyle_Routing() { return (EAttribute) f(getRoutingStyle(), "routing"); }
	public EAttribute getRoutingStyle_JumpLinkStatus() { return (EAttribute) f(getRoutingStyle(), "jumpLinkStatus"); }
	public EAttribute getRoutingStyle_JumpLinkType() { return (EAttribute) f(getRoutingStyle(), "jumpLinkType"); }
	public EAttribute getRoutingStyle_JumpLinksReverse() { return (EAttribute) f(getRoutingStyle(), "jumpLinksReverse"); }
	public EAttribute getRelativeBendpoints_Points() { return (EAttribute) f(getRelativeBendpoints(), "points"); }
}
