// Stand-in for GMF's ConnectionViewFactory (diagram.ui view factories): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ConnectionViewFactory extends AbstractViewFactory {

	@Override
	View newView() {
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		RelativeBendpoints bendpoints = NotationFactory.eINSTANCE.createRelativeBendpoints();
		bendpoints.setPoints(List.of(new RelativeBendpoint(0, 0, 0, 0), new RelativeBendpoint(0, 0, 0, 0)));
		edge.setBendpoints(bendpoints);
		return edge;
	}

	@Override
	protected List createStyles(View view) {
		List styles = super.createStyles(view);
		styles.add(NotationFactory.eINSTANCE.createRoutingStyle());
		styles.add(NotationFactory.eINSTANCE.createLineStyle());
		return styles;
	}
}
