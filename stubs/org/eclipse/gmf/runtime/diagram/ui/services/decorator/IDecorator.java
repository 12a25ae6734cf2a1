// Stand-in for GMF's decorator (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

public interface IDecorator {

	void activate();

	void deactivate();

	void refresh();
}
