// Stand-in for GMF's DecorationEditPolicy (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.DecoratorService;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoration;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecorator;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget;
import org.eclipse.swt.graphics.Image;

public class DecorationEditPolicy extends GraphicalEditPolicy {

	private final Map<Object, IDecorator> decorators = new HashMap<>();

	private final List<Decoration> decorations = new ArrayList<>();

	private final FigureListener mover = source -> decorations.forEach(Decoration::relocate);

	private final IDecoratorTarget target = new DecoratorTarget();

	@Override
	public void activate() {
		super.activate();
		getHostFigure().addFigureListener(mover);
		DecoratorService.getInstance().createDecorators(target);
	}

	@Override
	public void deactivate() {
		decorators.values().forEach(IDecorator::deactivate);
		decorators.clear();
		getHostFigure().removeFigureListener(mover);
		super.deactivate();
	}

	private class DecoratorTarget implements IDecoratorTarget {

		@Override
		public <T> T getAdapter(Class<T> adapter) {
			return adapter.isInstance(getHost()) ? adapter.cast(getHost())
					: adapter.isInstance(getHost().getModel()) ? adapter.cast(getHost().getModel()) : null;
		}

		@Override
		public void installDecorator(Object key, IDecorator decorator) {
			IDecorator old = decorators.put(key, decorator);
			if (old != null)
				old.deactivate();
			decorator.activate();
			// Each decorator is refreshed only once, when it is installed, because this stub has
			// no refresh method for re-refreshing all installed decorators as GMF's policy does.
			decorator.refresh();
		}

		@Override
		public IDecoration addShapeDecoration(Image image, Direction direction, int margin, boolean isVolatile) {
			return add(new Decoration(image, d -> {
				Rectangle b = absolute(getHostFigure().getBounds().getCopy(), getHostFigure());
				Dimension s = d.getPreferredSize();
				int p = direction.position;
				int x = (p & PositionConstants.WEST) != 0 ? b.x + margin
						: (p & PositionConstants.EAST) != 0 ? b.right() - s.width - margin : b.x + (b.width - s.width) / 2;
				int y = (p & PositionConstants.NORTH) != 0 ? b.y + margin
						: (p & PositionConstants.SOUTH) != 0 ? b.bottom() - s.height - margin : b.y + (b.height - s.height) / 2;
				place(d, new Rectangle(x, y, s.width, s.height));
			}), isVolatile);
		}

		@Override
		public IDecoration addConnectionDecoration(Image image, int percentageFromSource, boolean isVolatile) {
			return add(new Decoration(image, d -> {
				Point p = absolute(pointAt(((Connection) getHostFigure()).getPoints(), percentageFromSource), getHostFigure());
				Dimension s = d.getPreferredSize();
				place(d, new Rectangle(p.x - s.width / 2, p.y - s.height / 2, s.width, s.height));
			}), isVolatile);
		}

		private IDecoration add(Decoration d, boolean isVolatile) {
			getLayer(isVolatile ? DiagramRootEditPart.DECORATION_UNPRINTABLE_LAYER
					: DiagramRootEditPart.DECORATION_PRINTABLE_LAYER).add(d);
			decorations.removeIf(old -> old.getParent() == null);
			decorations.add(d);
			d.relocate();
			return d;
		}
	}

	private static <T extends org.eclipse.draw2d.geometry.Translatable> T absolute(T t, IFigure f) {
		f.translateToAbsolute(t);
		return t;
	}

	private static void place(IFigure d, Rectangle absolute) {
		d.translateToRelative(absolute);
		d.setBounds(absolute);
	}

	private static Point pointAt(PointList points, int percentage) {
		double length = 0;
		for (int i = 1; i < points.size(); i++)
			length += points.getPoint(i - 1).getDistance(points.getPoint(i));
		double rest = length * percentage / 100;
		for (int i = 1; i < points.size(); i++) {
			Point a = points.getPoint(i - 1), b = points.getPoint(i);
			double d = a.getDistance(b);
			if (rest <= d || i == points.size() - 1) {
				double t = d == 0 ? 0 : Math.min(1, rest / d);
				return new Point((int) Math.round(a.x + (b.x - a.x) * t), (int) Math.round(a.y + (b.y - a.y) * t));
			}
			rest -= d;
		}
		return points.size() > 0 ? points.getFirstPoint() : new Point();
	}

	private static final class Decoration extends Figure implements IDecoration {

		private final Image image;

		private final Locator locator;

		Decoration(Image image, Locator locator) {
			this.image = image;
			this.locator = locator;
		}

		void relocate() {
			if (getParent() != null)
				locator.relocate(this);
		}

		@Override
		public Dimension getPreferredSize(int wHint, int hHint) {
			return image == null ? new Dimension() : new Dimension(image.getBounds().width, image.getBounds().height);
		}

		@Override
		protected void paintFigure(Graphics graphics) {
			if (image != null)
				graphics.drawImage(image, getBounds().x, getBounds().y);
		}
	}
}
