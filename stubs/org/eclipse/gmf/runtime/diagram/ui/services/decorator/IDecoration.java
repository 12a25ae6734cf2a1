// Stand-in for GMF's decoration (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.draw2d.IFigure;

public interface IDecoration extends IFigure {
}
