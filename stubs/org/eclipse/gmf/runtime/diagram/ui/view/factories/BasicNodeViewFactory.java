// Stand-in for GMF's BasicNodeViewFactory (diagram.ui view factories): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

public class BasicNodeViewFactory extends AbstractViewFactory {
}
