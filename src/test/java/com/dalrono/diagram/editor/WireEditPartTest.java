/*
 * Sets jump-link, width and colour styles on a wire's notation edge and checks that they reach its
 * WireConnection figure, reading the figure's private fields through reflection.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.edit.figures.WireConnection;
import com.dalrono.diagram.edit.figures.WireConnectionLayer;
import com.dalrono.diagram.edit.parts.WireEditPart;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.JumpLinkStatus;
import org.eclipse.gmf.runtime.notation.JumpLinkType;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.swt.graphics.RGB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WireEditPartTest {

	@Test
	void routingAndLineStylesReachTheFigure(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		WireEditPart wire = (WireEditPart) editor.getDiagramEditPart().getConnections().get(0);
		Edge edge = (Edge) wire.getModel();
		RoutingStyle style = (RoutingStyle) edge.getStyle(NotationPackage.Literals.ROUTING_STYLE);
		// The jump-link settings below are expected to show as jumpLinks true and jumpStatus
		// 16384, with curved, angleIn and tunnel false.
		style.setJumpLinkStatus(JumpLinkStatus.BELOW_LITERAL);
		style.setJumpLinkType(JumpLinkType.SQUARE_LITERAL);
		WireConnection figure = (WireConnection) wire.getFigure();
		// The figure must already be placed in the wire connection layer.
		assertTrue(figure.getParent() instanceof WireConnectionLayer);
		assertEquals(List.of(true, 16384, false, false, false), List.of(field(figure, "jumpLinks"),
				field(figure, "jumpStatus"), field(figure, "curved"), field(figure, "angleIn"), field(figure, "tunnel")));

		ViewUtil.setStructuralFeatureValue(edge, NotationPackage.eINSTANCE.getLineStyle_LineWidth(), 3);
		// The colour integer is read with red in its lowest byte, so 0x0000ff comes out as
		// RGB(255, 0, 0).
		ViewUtil.setStructuralFeatureValue(edge, NotationPackage.eINSTANCE.getLineStyle_LineColor(), 0x0000ff);
		assertEquals(3, figure.getLineWidth());
		assertEquals(new RGB(255, 0, 0), figure.getForegroundColor().getRGB());
		editor.getSite().getPage().closeEditor(editor, false);
	}

	/**
	 * Reads a field declared on WireConnection itself, bypassing the access check; primitive
	 * values come back boxed, which lets them be compared with List.of.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = WireConnection.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
