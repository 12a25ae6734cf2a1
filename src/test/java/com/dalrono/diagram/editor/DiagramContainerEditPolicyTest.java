/*
 * Copies the first element of a two-element diagram, clicks the canvas at (300, 250) and pastes.
 * It then checks that the paste lands at that click and creates a new semantic element in the same
 * container, with its own terminals.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.dalrono.diagram.edit.parts.TerminalEditPart;

import java.nio.file.Path;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiagramContainerEditPolicyTest {

	@Test
	void pastesACopyAtTheLastClick(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "two.sch");
		List<?> elements = editor.getDiagramEditPart().getChildren();
		Node resistor = (Node) ((EditPart) elements.get(0)).getModel();
		editor.getDiagramGraphicalViewer().select((EditPart) elements.get(0));
		IMenuManager edit = (IMenuManager) editor.getEditorSite().getActionBars().getMenuManager().find("edit");
		((ActionContributionItem) edit.find("copy")).getAction().run();
		Event click = new Event();
		click.x = 300;
		click.y = 250;
		click.button = 1;
		// A left-button down and up at (300, 250) records the click point that paste uses as its
		// location.
		editor.getDiagramGraphicalViewer().getControl().notifyListeners(SWT.MouseDown, click);
		editor.getDiagramGraphicalViewer().getControl().notifyListeners(SWT.MouseUp, click);
		((ActionContributionItem) edit.find("paste")).getAction().run();

		elements = editor.getDiagramEditPart().getChildren();
		// The two original elements plus the pasted one make three children.
		assertEquals(3, elements.size());
		Node pasted = (Node) ((EditPart) elements.get(2)).getModel();
		Location at = (Location) pasted.getLayoutConstraint();
		assertEquals(List.of(300, 250), List.of(at.getX(), at.getY()));
		// The copy gets its own semantic element, not a second view on the original one.
		assertNotSame(resistor.getElement(), pasted.getElement());
		assertEquals(resistor.getElement().eContainer(), pasted.getElement().eContainer());
		// Each terminal view of the copy points to a terminal held by the copied element, not by
		// the original.
		for (Object child : pasted.getChildren())
			if ("Terminal".equals(((View) child).getType()))
				assertEquals(pasted.getElement(), ((View) child).getElement().eContainer());
		// The pasted element shows its two terminals as edit parts.
		assertEquals(2, ((EditPart) elements.get(2)).getChildren().stream().filter(TerminalEditPart.class::isInstance).count());
		editor.getSite().getPage().closeEditor(editor, false);
	}
}
