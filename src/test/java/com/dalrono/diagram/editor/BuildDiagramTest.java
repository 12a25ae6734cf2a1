/*
 * Runs the build action on the divider test circuit and checks which node each terminal ends up
 * on, read in containment order. The tests also cover wire tooltips, clearing after a wire is
 * deleted, a named wire naming its net, a circuit with no reference terminal, and a build with no
 * editor open. Model edits go through the editing domain's command stack, and the offscreen load
 * uses a fresh editing domain.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrono.diagram.actions.BuildDiagramAction;
import com.dalrono.diagram.edit.parts.WireEditPart;
import com.dalrono.semantic.Terminal;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildDiagramTest {

	/** The nodes of the circuit's terminals: V1 p n, R1 1 2, R2 1 2, ground. */
	static String nodes(Diagram diagram) {
		// eAllContents walks the circuit depth-first, so terminals come out in file order: V1 p,
		// V1 n, R1 1, R1 2, R2 1, R2 2, ground.
		List<String> nodes = new ArrayList<>();
		diagram.getElement().eAllContents().forEachRemaining(o -> {
			if (o instanceof Terminal)
				nodes.add(((Terminal) o).getNode());
		});
		return nodes.toString();
	}

	static void set(EObject o, String feature, Object value) {
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(o);
		// The set runs as a command on the domain's stack, so the change happens inside that
		// domain's transaction.
		domain.getCommandStack().execute(SetCommand.create(domain, o, o.eClass().getEStructuralFeature(feature), value));
	}

	@Test
	void namesTheGroundNetAndNumbersTheOthersFromGround(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "divider.sch");
		new BuildDiagramAction(editor.getSite().getPage()).run();
		// The ground net is named 0 and the other nets are numbered from there: V1 p and R1 1
		// share net 2, R1 2 and R2 1 share net 1, and V1 n, R2 2 and ground are on 0.
		assertEquals("[2, 0, 2, 1, 1, 0, 0]", nodes(editor.getDiagram()));
		List<?> wires = editor.getDiagramEditPart().getConnections();
		// Wire 0 is on net 2 and wire 3 on the ground net; the build puts each wire's net into its
		// tooltip.
		assertEquals("Node 2", ((Label) ((WireEditPart) wires.get(0)).getFigure().getToolTip()).getText());
		assertEquals("Node 0", ((Label) ((WireEditPart) wires.get(3)).getFigure().getToolTip()).getText());

		// the terminals of a deleted wire are cleared by the next build
		editor.getDiagramGraphicalViewer().select((WireEditPart) wires.get(0));
		// Deleting wire 0 disconnects V1 p from R1 1, so the next build leaves both on no node
		// (null). The other terminals keep their numbers.
		OrientationDeleteTest.action(editor, "delete").run();
		editor.getDiagramGraphicalViewer().flush();
		new BuildDiagramAction(editor.getSite().getPage()).run();
		assertEquals("[null, 0, null, 1, 1, 0, 0]", nodes(editor.getDiagram()));
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void aNamedWireNamesItsNetAndNoReferenceLeavesAllCleared(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "divider.sch");
		set(((WireEditPart) editor.getDiagramEditPart().getConnections().get(1)).getNotationView().getElement(), "name", "out");
		new BuildDiagramAction(editor.getSite().getPage()).run();
		// Naming wire 1 "out" gives its net that name. The remaining unnamed net is then numbered
		// 1 instead of 2.
		assertEquals("[1, 0, 1, out, out, 0, 0]", nodes(editor.getDiagram()));

		// The circuit's fourth element is the ground symbol, and its first child is the terminal
		// marked as reference.
		EObject ground = ((EObject) editor.getDiagram().getElement().eContents().get(3)).eContents().get(0);
		set(ground, "reference", false);
		new BuildDiagramAction(editor.getSite().getPage()).run();
		// Once no terminal is marked as reference, the build clears every terminal's node to null.
		assertEquals("[null, null, null, null, null, null, null]", nodes(editor.getDiagram()));
		editor.getSite().getPage().closeEditor(editor, false);
	}

	/** Loads a copy of the divider in a resource set of its own editing domain. */
	static Diagram load(Path dir) throws Exception {
		// All editors are closed first, so the offscreen build cannot use an open editor.
		DiagramEditorTest.closeEditors();
		Path file = dir.resolve("divider.sch");
		Files.copy(BuildDiagramTest.class.getResourceAsStream("divider.sch"), file);
		// Loading through a new GMF editing domain makes the diagram transactional without an
		// editor, which the command-based build needs.
		return (Diagram) GMFEditingDomainFactory.getInstance().createEditingDomain().getResourceSet()
				.getResource(URI.createFileURI(file.toString()), true).getContents().get(0);
	}

	@Test
	void buildsOffscreenWithNoEditorOpen(@TempDir Path dir) throws Exception {
		Diagram diagram = load(dir);
		int shells = Display.getDefault().getShells().length;
		BuildDiagramAction.runBuild(diagram);
		assertEquals("[2, 0, 2, 1, 1, 0, 0]", nodes(diagram));
		// The shell count is the same after the build, so running it offscreen opens no window.
		assertEquals(shells, Display.getDefault().getShells().length);
	}
}
