// Stand-in for GMF's decorator target (diagram.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.Image;

public interface IDecoratorTarget extends IAdaptable {

	/**
	 * Only the centre and the four corners are defined; GMF's Direction also has the four sides.
	 */
	enum Direction {
		CENTER(PositionConstants.CENTER),
		NORTH_WEST(PositionConstants.NORTH_WEST),
		NORTH_EAST(PositionConstants.NORTH_EAST),
		SOUTH_WEST(PositionConstants.SOUTH_WEST),
		SOUTH_EAST(PositionConstants.SOUTH_EAST);

		public final int position;

		Direction(int position) {
			this.position = position;
		}
	}

	void installDecorator(Object key, IDecorator decorator);

	IDecoration addShapeDecoration(Image image, Direction direction, int margin, boolean isVolatile);

	IDecoration addConnectionDecoration(Image image, int percentageFromSource, boolean isVolatile);
}
