// Stand-in for GMF's map mode (draw2d.ui): GMF's runtime is not served. Maps a diagram's logical
// units to device pixels.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.geometry.Translatable;

public interface IMapMode {

	int LPtoDP(int logicalUnit);

	Translatable LPtoDP(Translatable t);

	Translatable DPtoLP(Translatable t);
}
