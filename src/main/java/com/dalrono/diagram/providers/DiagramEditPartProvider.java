/*
 * Maps notation views to the edit part classes that draw them, and supplies the diagram's root
 * edit part. Nodes are looked up by the view's type string, then by the referenced semantic
 * EClass, then by that EClass's direct super types. Edges are looked up by type string, then by
 * EClass, and diagrams only by type. The three maps are filled once in the constructor and are
 * only read afterwards.
 */
package com.dalrono.diagram.providers;

import com.dalrono.diagram.edit.parts.AnnotationCompartmentEditPart;
import com.dalrono.diagram.edit.parts.AnnotationEditPart;
import com.dalrono.diagram.edit.parts.DiagramEditPart;
import com.dalrono.diagram.edit.parts.DiagramRootEditPart;
import com.dalrono.diagram.edit.parts.ElementEditPart;
import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.edit.parts.WireEditPart;
import com.dalrono.semantic.SemanticPackage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateRootEditPartOperation;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public class DiagramEditPartProvider extends AbstractEditPartProvider {

	/**
	 * nodeMap is initialized at its declaration, which Java runs before this constructor body
	 * despite the textual order, so it exists when these puts run; the final edgeMap and
	 * diagramMap have no initializer and must be assigned here.
	 */
	public DiagramEditPartProvider() {
		nodeMap.put(SemanticPackage.eINSTANCE.getElement(), ElementEditPart.class);
		nodeMap.put(SemanticPackage.eINSTANCE.getTerminal(), TerminalEditPart.class);
		nodeMap.put("Element", ElementEditPart.class);
		nodeMap.put("Terminal", TerminalEditPart.class);
		nodeMap.put("Annotation", AnnotationEditPart.class);
		nodeMap.put("AnnotationCompartment", AnnotationCompartmentEditPart.class);

		edgeMap = new HashMap<Object, Class<?>>();
		edgeMap.put("Wire", WireEditPart.class);

		diagramMap = new HashMap<String, Class<?>>();
		diagramMap.put("com.dalrono.diagram.editor.DiagramEditorID", DiagramEditPart.class);
	}

	private final Map<Object, Class<?>> nodeMap = new HashMap<Object, Class<?>>();

	private final Map<Object, Class<?>> edgeMap;

	private final Map<String, Class<?>> diagramMap;

	protected Class<?> getNodeEditPartClass(View view) {
		Class<?> clazz = null;
		String semanticHint = view.getType();
		// A non-empty type string is tried first; an empty or unmapped one falls through to the
		// EClass lookup.
		if (semanticHint != null && semanticHint.length() > 0) {
			clazz = nodeMap.get(semanticHint);
		}
		if (clazz == null) {
			EClass eClass = getReferencedElementEClass(view);
			clazz = nodeMap.get(eClass);
			if (clazz == null && eClass != null) {
				// fall back to the first mapped super type
				for (Iterator iterator = eClass.getESuperTypes().iterator(); iterator.hasNext();) {
					EClass superType = (EClass) iterator.next();
					clazz = nodeMap.get(superType);
					if (clazz != null) {
						break;
					}
				}
			}
		}
		return clazz;
	}

	protected Class<?> getEdgeEditPartClass(View view) {
		Class<?> clazz = null;
		String semanticHint = view.getType();
		if (semanticHint != null && semanticHint.length() > 0) {
			clazz = edgeMap.get(semanticHint);
		}
		if (clazz == null) {
			clazz = edgeMap.get(getReferencedElementEClass(view));
		}
		return clazz;
	}

	protected Class<?> getDiagramEditPartClass(View view) {
		// Only views whose type is the editor's diagram id get DiagramEditPart; other types yield
		// null.
		return diagramMap.get(view.getType());
	}

	public RootEditPart createRootEditPart(Diagram diagram) {
		 // The root edit part is built with the diagram's measurement unit.
		 return new DiagramRootEditPart(diagram.getMeasurementUnit());
	}

	public boolean provides(IOperation operation) {
		// Claims every root edit part request, so DiagramRootEditPart is used for them; other
		// requests go through the base class's checks.
		if (operation instanceof CreateRootEditPartOperation) {
			return true;
		}
		return super.provides(operation);
	}



}
