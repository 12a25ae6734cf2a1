// Stand-in for draw2d's Translatable: only GEF 3.2 (2007) is served, and it lacks what this code calls (preciseX(), ...).
package org.eclipse.draw2d.geometry;

public interface Translatable {
	void performTranslate(int dx, int dy);

	void performScale(double factor);
}
