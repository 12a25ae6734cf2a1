// Stand-in for GMF's AbstractShapeViewFactory (diagram.ui view factories): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class AbstractShapeViewFactory extends AbstractViewFactory {

	@Override
	protected List createStyles(View view) {
		List styles = super.createStyles(view);
		styles.add(NotationFactory.eINSTANCE.createShapeStyle());
		return styles;
	}
}
