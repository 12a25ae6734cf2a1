// Stand-in for GMF's IGraphicalEditPart (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

public interface IGraphicalEditPart extends GraphicalEditPart {

	View getNotationView();

	EObject resolveSemanticElement();

	TransactionalEditingDomain getEditingDomain();

	PreferencesHint getDiagramPreferencesHint();
}
