/*
 * Runs validation on a sample file and checks the markers it leaves, the Problems table,
 * navigation from a problem to its part, and that the markers clear once the value is fixed.
 * Validation also runs on a resource loaded with no editor open. Analysis markers are checked as
 * decorations on the diagram's unprintable decoration layer, which go away when the marker is
 * deleted. After creating or deleting a marker the tests drain the event queue before reading the
 * layer, and each opened editor is closed without saving.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrono.diagram.actions.ValidateAction;
import com.dalrono.diagram.providers.DiagramMarkerNavigationProvider;
import com.dalrono.launcher.providers.LauncherMarkerProvider;
import com.dalrono.markers.MarkerRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValidateTest {

	/**
	 * Depth-first search for the table whose first column is "Severity"; once one is found, the t
	 * != null guard keeps it and later siblings are not searched.
	 */
	static Table problems(Control c) {
		if (c instanceof Table && ((Table) c).getColumn(0).getText().equals("Severity"))
			return (Table) c;
		Table t = null;
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren())
				t = t != null ? t : problems(child);
		return t;
	}

	@Test
	void marksTheResistorOfZeroResistanceAndGoesToIt(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "validate.sch");
		ValidateAction validate = new ValidateAction(editor.getSite().getPage());
		validate.run();
		Resource resource = editor.getDiagram().eResource();
		List<IMarker> markers = DiagramMarkerNavigationProvider.findMarkers(resource);
		assertEquals(1, markers.size());
		// The -1 default makes a missing severity fail the comparison instead of passing as some
		// other value.
		assertEquals(IMarker.SEVERITY_ERROR, markers.get(0).getAttribute(IMarker.SEVERITY, -1));
		View bad = (View) editor.getDiagram().getChildren().get(0);
		// The marker points at its view through the view's id string, stored under "elementId".
		assertEquals(ViewUtil.getIdStr(bad), markers.get(0).getAttribute("elementId", null));
		// the Problems panel lists it, and opening it selects the resistor's part
		Table problems = problems(editor.getSite().getShell());
		assertEquals(1, problems.getItemCount());
		Event open = new Event();
		open.item = problems.getItem(0);
		// A default selection with the item set opens the problem, as a double-click on the entry
		// would.
		problems.notifyListeners(SWT.DefaultSelection, open);
		assertEquals(editor.getDiagramGraphicalViewer().getEditPartRegistry().get(bad),
				((IStructuredSelection) editor.getDiagramGraphicalViewer().getSelection()).getFirstElement());

		EObject r1 = bad.getElement();
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(r1);
		// The change goes through the element's transactional editing domain as a SetCommand; 1.0
		// is a resistance the rule accepts.
		domain.getCommandStack().execute(SetCommand.create(domain, r1, r1.eClass().getEStructuralFeature("resistance"), 1.0));
		validate.run();
		assertEquals(0, DiagramMarkerNavigationProvider.findMarkers(resource).size());
		// The same table object empties once the marker is gone, so the panel follows marker
		// changes.
		assertEquals(0, problems.getItemCount());
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void validatesOffscreenWithNoEditorOpen(@TempDir Path dir) throws Exception {
		// Closing every editor first makes the validation below run with no viewer at all.
		DiagramEditorTest.closeEditors();
		Path file = dir.resolve("v.sch");
		Files.copy(getClass().getResourceAsStream("validate.sch"), file);
		// The first root of the file is the diagram View, which is what runValidation takes.
		Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(file.toString()), true);
		ValidateAction.runValidation((View) resource.getContents().get(0), new NullProgressMonitor());
		assertEquals(1, DiagramMarkerNavigationProvider.findMarkers(resource).size());
	}

	@Test
	void decoratesAnElementWithItsAnalysisResult(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "validate.sch");
		View view = (View) editor.getDiagram().getChildren().get(1);
		// The decoration's tooltip joins key and value as "I = 2 mA".
		IMarker marker = MarkerRegistry.getInstance().createMarker(view.eResource().getURI(), LauncherMarkerProvider.MARKER_TYPE,
				Map.of("viewID", ViewUtil.getIdStr(view), "elementName", "R2", "key", "I", "value", "2 mA"));
		IFigure layer = ((DiagramRootEditPart) editor.getDiagramEditPart().getRoot())
				.getLayer(DiagramRootEditPart.DECORATION_UNPRINTABLE_LAYER);
		while (Display.getCurrent().readAndDispatch());
		assertEquals(1, layer.getChildren().size());
		IFigure decoration = (IFigure) layer.getChildren().get(0);
		GraphicalEditPart part = (GraphicalEditPart) editor.getDiagramGraphicalViewer().getEditPartRegistry().get(view);
		// The decoration sits at the top-left corner of the part's figure.
		assertEquals(part.getFigure().getBounds().getLocation(), decoration.getBounds().getLocation());
		assertEquals("I = 2 mA", ((Label) decoration.getToolTip().getChildren().get(0)).getText());
		marker.delete();
		while (Display.getCurrent().readAndDispatch());
		assertEquals(0, layer.getChildren().size());
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void decoratesASecondDiagramOnceTheFirstIsClosed(@TempDir Path dir, @TempDir Path other) throws Exception {
		DiagramEditor first = DiagramEditorTest.open(dir, "validate.sch");
		DiagramEditor second = DiagramEditorTest.open(other, "validate.sch");
		first.getSite().getPage().closeEditor(first, false);
		View view = (View) second.getDiagram().getChildren().get(1);
		MarkerRegistry.getInstance().createMarker(view.eResource().getURI(), LauncherMarkerProvider.MARKER_TYPE,
				Map.of("viewID", ViewUtil.getIdStr(view), "elementName", "R2", "key", "I", "value", "2 mA"));
		while (Display.getCurrent().readAndDispatch());
		assertEquals(1, ((DiagramRootEditPart) second.getDiagramEditPart().getRoot())
				.getLayer(DiagramRootEditPart.DECORATION_UNPRINTABLE_LAYER).getChildren().size());
		second.getSite().getPage().closeEditor(second, false);
	}
}
