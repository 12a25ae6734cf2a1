// Stand-in for draw2d's ConnectionLayer: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

public class ConnectionLayer extends FreeformLayer {
	public ConnectionRouter getConnectionRouter() { return null; }

	public void add(IFigure figure, Object constraint, int index) {
		super.add(figure, constraint, index);
		if (figure instanceof Connection && getConnectionRouter() != null)
			((Connection) figure).setConnectionRouter(getConnectionRouter());
	}

	public void remove(IFigure figure) {
		if (figure instanceof Connection)
			((Connection) figure).setConnectionRouter(null);
		super.remove(figure);
	}
}
