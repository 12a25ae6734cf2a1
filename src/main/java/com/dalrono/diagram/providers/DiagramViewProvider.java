/*
 * Chooses the view factory class that the GMF view service uses to build notation views for this
 * diagram. Node requests are resolved first by semantic hint string, then by the semantic
 * element's EClass, then by that EClass's direct supertypes in declaration order. Edge requests
 * are resolved only by hint, and diagram requests by diagram kind. The three lookup maps are
 * filled once in the constructor, and a null result means this provider offers no factory for the
 * request.
 */
package com.dalrono.diagram.providers;

import com.dalrono.diagram.factories.AnnotationViewFactory;
import com.dalrono.diagram.factories.DiagramViewFactory;
import com.dalrono.diagram.factories.ElementViewFactory;
import com.dalrono.diagram.factories.TerminalViewFactory;
import com.dalrono.diagram.factories.WireViewFactory;
import com.dalrono.semantic.SemanticPackage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * view provider for the diagram
 * 
 * A view provider is a factory for creating, modifying, or re-arranging, the graphical representation of  semantic elements  
 *
 */
public class DiagramViewProvider extends AbstractViewProvider {

    /**
     * Field initializers run before this body, so nodeMap already exists here, while edgeMap and
     * diagramMap are final without initializers and must be assigned below.
     */
    public DiagramViewProvider() {
    	// semantic types
        nodeMap.put(SemanticPackage.eINSTANCE.getElement(), ElementViewFactory.class);
        nodeMap.put(EcorePackage.eINSTANCE.getEAnnotation(), AnnotationViewFactory.class);
        
        // hints for specific semantic types
        nodeMap.put("Element", ElementViewFactory.class);
        // String keys match semantic hints; Terminal has no EClass entry, so it gets
        // TerminalViewFactory only when that hint is given.
        nodeMap.put("Terminal", TerminalViewFactory.class);
        nodeMap.put("Annotation", AnnotationViewFactory.class);
        nodeMap.put("AnnotationCompartment", BasicNodeViewFactory.class);
        edgeMap = new HashMap();
        edgeMap.put("Wire", WireViewFactory.class);
        diagramMap = new HashMap<String, Class<?>>();
        diagramMap.put("com.dalrono.diagram.editor.DiagramEditorID", DiagramViewFactory.class);
    }

    private final Map<Object, Class<?>> nodeMap = new HashMap<Object, Class<?>>();

    private final Map<Object, Class<?>> edgeMap;

    private final Map<String, Class<?>> diagramMap;

    protected Class<?> getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
        Class<?> clazz = null;
        // An empty hint is treated like a missing one and falls through to the EClass lookup.
        if (semanticHint != null && semanticHint.length() > 0) {
            clazz = nodeMap.get(semanticHint);
        }
        if (clazz == null) {
            // check for default semantic EClass, getting super classes
            EClass eClass = getSemanticEClass(semanticAdapter);
            // Without a semantic EClass there is nothing left to match, so an unknown hint with no
            // semantic element gives no node view.
            if (eClass == null) {
                return null;
            }
            clazz = nodeMap.get(eClass);
            if (clazz == null) {
                // Only direct supertypes are checked, in declaration order, and the first one with
                // an entry wins; for example, a subclass of the semantic Element class resolves to
                // ElementViewFactory, but a grandchild of it does not.
                for (Iterator it = eClass.getESuperTypes().iterator(); it.hasNext();) {
                    EClass superEClass = (EClass) it.next();
                    clazz = nodeMap.get(superEClass);
                    if (clazz != null) {
                        break;
                    }
                }
            }
        }
        return clazz; 
    }

    protected Class<?> getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
        Class<?> clazz = null;
        // With no hint or an unknown one, no edge factory is returned.
        if (semanticHint != null && semanticHint.length() > 0) {
            clazz = edgeMap.get(semanticHint);
        }
        return clazz;
    }

    protected Class<?> getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
        // Only the editor ID registered in the constructor yields DiagramViewFactory; any other
        // diagram kind gives null.
        return diagramMap.get(diagramKind);
    }

}
