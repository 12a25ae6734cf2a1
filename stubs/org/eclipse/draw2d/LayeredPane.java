// Stand-in for draw2d's LayeredPane: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.draw2d;

import java.util.*;

public class LayeredPane extends Layer {
	private final List<Object> keys = new ArrayList<>();

	public LayeredPane() { setLayoutManager(new StackLayout()); }

	public void add(IFigure layer, Object key, int index) {
		if (index < 0)
			index = keys.size();
		keys.add(index, key);
		super.add(layer, null, index);
	}

	public void remove(IFigure layer) {
		int i = getChildren().indexOf(layer);
		if (i >= 0)
			keys.remove(i);
		super.remove(layer);
	}

	public Layer getLayer(Object key) {
		int i = keys.indexOf(key);
		return i < 0 ? null : (Layer) getChildren().get(i);
	}

}
