// Stand-in for GMF's map mode types (draw2d.ui): GMF's runtime is not served. The two map modes a
// diagram's measurement unit names: pixels, or hundredths of a millimetre.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.swt.widgets.Display;

public final class MapModeTypes {

	public static final IMapMode IDENTITY_MM = new Scaled(1);

	public static final IMapMode HIMETRIC_MM = new Scaled(
			(Display.getDefault().getDPI().x) / 2540.0);

	private MapModeTypes() {
	}

	private static final class Scaled implements IMapMode {
		private final double pixelsPerUnit;

		Scaled(double pixelsPerUnit) {
			this.pixelsPerUnit = pixelsPerUnit;
		}

		public int LPtoDP(int lp) {
			return (int) Math.round(lp * pixelsPerUnit);
		}

		public Translatable LPtoDP(Translatable t) {
			t.performScale(pixelsPerUnit);
			return t;
		}

		public Translatable DPtoLP(Translatable t) {
			t.performScale(1 / pixelsPerUnit);
			return t;
		}
	}
}
