// Stand-in for GMF's abstract edit part provider (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public abstract class AbstractEditPartProvider extends AbstractProvider implements IEditPartProvider {

	protected Class<?> getNodeEditPartClass(View view) {
		return null;
	}

	protected Class<?> getEdgeEditPartClass(View view) {
		return null;
	}

	protected Class<?> getDiagramEditPartClass(View view) {
		return null;
	}

	protected EClass getReferencedElementEClass(View view) {
		EObject element = view.getElement();
		return element == null ? null : element.eClass();
	}

	private Class<?> getEditPartClass(View view) {
		if (view instanceof Diagram)
			return getDiagramEditPartClass(view);
		if (view instanceof Edge)
			return getEdgeEditPartClass(view);
		return view instanceof Node ? getNodeEditPartClass(view) : null;
	}

	@Override
	public IGraphicalEditPart createGraphicEditPart(View view) {
		try {
			return (IGraphicalEditPart) getEditPartClass(view).getConstructor(View.class).newInstance(view);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create the edit part of " + view.getType(), e);
		}
	}

	@Override
	public RootEditPart createRootEditPart(Diagram diagram) {
		return new DiagramRootEditPart(diagram.getMeasurementUnit());
	}

	@Override
	public boolean provides(IOperation operation) {
		return operation instanceof CreateGraphicEditPartOperation
				&& getEditPartClass(((CreateGraphicEditPartOperation) operation).getView()) != null;
	}
}
