/*
 * Builds a new diagram through the workbench window, places a resistor and a ground with palette
 * tools, and checks placing, wiring, snapping, moving and selection colours. mouse feeds synthetic
 * SWT mouse events straight to the viewer's control and drains the event loop after each one. It
 * keeps the drag field in step, so moves between a press and a release carry the button-1 state.
 * Every test starts with place, which sets editor, and the AfterEach method closes that editor
 * without saving.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.handles.TerminalConnectionHandle;
import com.dalrono.notation.IndexConstraint;
import com.dalrono.notation.PathConstraint;
import com.dalrono.semantic.SemanticPackage;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.handles.HandleBounds;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.JumpLinkStatus;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PlaceAndWireTest {

	/**
	 * A plain click: move to the point, then press and release there without moving.
	 */
	static final int[] CLICK = { SWT.MouseMove, SWT.MouseDown, SWT.MouseUp };

	DiagramEditor editor;

	/** Sends the mouse events at p, button held while dragging. */
	void mouse(Point p, int... types) {
		for (int type : types) {
			Event e = new Event();
			e.x = p.x;
			e.y = p.y;
			e.button = 1;
			// The mask uses drag before it is updated: in CLICK the move carries 0, the press sets
			// drag and the release clears it, while a move sent between a MouseDown and its
			// MouseUp carries BUTTON1.
			e.stateMask = type == SWT.MouseMove && drag ? SWT.BUTTON1 : 0;
			drag = type == SWT.MouseDown || drag && type != SWT.MouseUp;
			editor.getDiagramGraphicalViewer().getControl().notifyListeners(type, e);
			while (Display.getCurrent().readAndDispatch());
		}
	}

	boolean drag;

	void use(String tool) {
		// Replaces the active tool with a fresh tool from the palette entry labelled tool, so the
		// following mouse events act with it.
		editor.getDiagramEditDomain().setActiveTool(NewDiagramTest
				.tool(editor.getDiagramEditDomain().getPaletteViewer().getPaletteRoot(), tool).createTool());
	}

	/** A new diagram; a resistor and a ground placed with the palette. */
	void place() {
		NewDiagramTest.window().getShell().open();
		// room for the canvas
		NewDiagramTest.window().getShell().setSize(900, 600);
		// Creates the diagram through the window's New Diagram entry and keeps the editor that
		// becomes active.
		NewDiagramTest.file("New Diagram");
		editor = (DiagramEditor) NewDiagramTest.window().getActiveEditor();
		// The resistor goes to (200, 100) and the ground to (100, 200), so element(0) is the
		// resistor and element(1) the ground.
		use("Resistor");
		mouse(new Point(200, 100), CLICK);
		use("Ground");
		mouse(new Point(100, 200), CLICK);
	}

	ElementEditPart element(int i) {
		return (ElementEditPart) editor.getDiagramEditPart().getChildren().get(i);
	}

	TerminalEditPart terminal(int element, int i) {
		// For the resistor, terminals 0 and 1 sit on path points 0 and 9.
		return (TerminalEditPart) element(element).getChildren().get(i);
	}

	static RGB colour(String preference) {
		// Reads the colour preference from the diagram plugin's store as the RGB the tests compare
		// figure colours with.
		return PreferenceConverter.getColor(DiagramPlugin.getInstance().getPreferenceStore(), preference);
	}

	@AfterEach
	void close() {
		// Every test must have run place first, since editor is set only there.
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void libraryToolPlacesElementAndViewInOneCommand() {
		place();
		Node node = (Node) editor.getDiagram().getChildren().get(0);
		EObject resistor = node.getElement();
		assertEquals("Resistor", resistor.eClass().getName());
		List<?> elements = (List<?>) editor.getDiagram().getElement().eGet(SemanticPackage.eINSTANCE.getBaseCircuit_Element());
		assertEquals(resistor, elements.get(0));
		// The placed view's constraint holds exactly one path, the symbol.
		assertEquals(1, ((PathConstraint) node.getLayoutConstraint()).getPath().size());
		List<?> terminals = (List<?>) resistor.eGet(SemanticPackage.eINSTANCE.getElement_Terminal());
		for (int i = 0; i < 2; i++) {
			Node view = (Node) node.getChildren().get(i);
			assertEquals(terminals.get(i), view.getElement());
			// terminal "2" is on the symbol's tenth point
			assertEquals(9 * i, ((IndexConstraint) view.getLayoutConstraint()).getIndex());
		}
		ShapeStyle style = (ShapeStyle) node.getStyle(NotationPackage.eINSTANCE.getShapeStyle());
		assertEquals("name,resistance", style.getDescription());
		assertEquals(FigureUtilities.RGBToInteger(colour("Appearance.fillColor")), style.getFillColor());
		// Two undos empty both the semantic list and the diagram, which works only if each
		// placement put its element and view in a single command.
		editor.getDiagramEditDomain().getCommandStack().undo();
		editor.getDiagramEditDomain().getCommandStack().undo();
		assertTrue(elements.isEmpty() && editor.getDiagram().getChildren().isEmpty());
	}

	@Test
	void wireToolJoinsTwoTerminals() {
		place();
		use("Wire");
		mouse(DiagramEditorTest.centre(terminal(0, 0)), CLICK);
		mouse(DiagramEditorTest.centre(terminal(1, 0)), CLICK);
		Edge edge = (Edge) editor.getDiagram().getEdges().get(0);
		assertEquals(List.of(terminal(0, 0).getModel(), terminal(1, 0).getModel()), List.of(edge.getSource(), edge.getTarget()));
		// The source terminal's connection list holds exactly the wire's semantic element.
		assertEquals(List.of(edge.getElement()), edge.getSource().getElement().eGet(SemanticPackage.eINSTANCE.getTerminal_Connection()));
		RoutingStyle routing = (RoutingStyle) edge.getStyle(NotationPackage.Literals.ROUTING_STYLE);
		assertEquals(Routing.RECTILINEAR_LITERAL, routing.getRouting());
		assertEquals(JumpLinkStatus.ABOVE_LITERAL, routing.getJumpLinkStatus());
	}

	@Test
	void terminalHandleDrawsAWireAndAClickOnlyErasesIt() {
		place();
		// The handle layer of the resistor's viewer, where a connection handle appears while the
		// pointer hovers over a terminal.
		IFigure handles = LayerManager.Helper.find(element(0)).getLayer(LayerConstants.HANDLE_LAYER);
		Point from = DiagramEditorTest.centre(terminal(0, 1)), to = DiagramEditorTest.centre(terminal(1, 0));
		mouse(from, SWT.MouseMove);
		IFigure handle = (TerminalConnectionHandle) handles.getChildren().get(0);
		Point on = handle.getBounds().getCenter();
		// The handle's centre is in the figure's own coordinates; translateToAbsolute turns it
		// into viewer coordinates for the mouse events.
		handle.translateToAbsolute(on);
		// A press and release on the handle without moving must take the handle away and create no
		// wire.
		mouse(on, SWT.MouseMove, SWT.MouseDown, SWT.MouseUp);
		assertNull(handle.getParent());
		assertTrue(editor.getDiagram().getEdges().isEmpty());
		// Hovering again brings the handle back at the same spot; pressing on it and releasing
		// over the ground's terminal draws the wire from the resistor's second terminal.
		mouse(from, SWT.MouseMove);
		mouse(on, SWT.MouseMove, SWT.MouseDown);
		mouse(to, SWT.MouseMove, SWT.MouseUp);
		Edge edge = (Edge) editor.getDiagram().getEdges().get(0);
		assertEquals(List.of(terminal(0, 1).getModel(), terminal(1, 0).getModel()), List.of(edge.getSource(), edge.getTarget()));
	}

	@Test
	void connectionSnapsToATerminalWithinTheThresholdOnly() {
		place();
		SnapToHelper snap = (SnapToHelper) editor.getDiagramEditPart().getAdapter(SnapToHelper.class);
		Point spot = DiagramEditorTest.centre(terminal(1, 0));
		CreateConnectionRequest request = new CreateConnectionRequest();
		request.setType(RequestConstants.REQ_CONNECTION_END);
		// Each offset moves the point by +off in x and -off in y: at 3 px it snaps to the terminal
		// centre, at 12 px it stays where it was, so the threshold lies between these distances.
		for (int off : new int[] { 3, 12 }) {
			PrecisionPoint where = new PrecisionPoint(spot.x + off, spot.y - off), result = new PrecisionPoint(where);
			snap.snapPoint(request, SnapToHelper.HORIZONTAL | SnapToHelper.VERTICAL, where, result);
			assertEquals(off == 3 ? spot : where, new Point(result.x, result.y));
		}
	}

	@Test
	void movingSnapsTheTerminalsToTheGridAndDragFeedbackDrawsThePaths() {
		place();
		HandleBounds figure = (HandleBounds) element(0).getFigure();
		Point p = DiagramEditorTest.centre(element(0));
		mouse(p, SWT.MouseMove, SWT.MouseDown);
		mouse(p.getTranslated(7, 3), SWT.MouseMove);
		IFigure feedback = LayerManager.Helper.find(element(0)).getLayer(LayerConstants.FEEDBACK_LAYER);
		// During the drag, before the release, the first figure in the feedback layer must be the
		// element feedback class that draws the paths.
		assertEquals("ElementFeedback", feedback.getChildren().get(0).getClass().getSimpleName());
		mouse(p.getTranslated(7, 3), SWT.MouseUp);
		// the terminals' corner (201,107) moved by (7,3) lands on the 10 px grid
		assertEquals(new Point(210, 110), figure.getHandleBounds().getLocation());
	}

	@Test
	void selectionRecoloursWithTheFillColourAndBackWithTheLineColour() {
		place();
		IFigure symbol = element(0).getMainFigure();
		// Clicking the symbol's centre selects it; clicking at (400, 300), away from both
		// placements, deselects it.
		mouse(DiagramEditorTest.centre(element(0)), CLICK);
		assertEquals(colour("Appearance.fillColor"), symbol.getForegroundColor().getRGB());
		mouse(new Point(400, 300), CLICK);
		assertEquals(colour("Appearance.lineColor"), symbol.getForegroundColor().getRGB());
	}
}
