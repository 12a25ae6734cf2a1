// Stand-in for GMF's page-setup defaults (diagram.ui): GMF's runtime is not served, and the
// printing preference defaults are taken from here.
package org.eclipse.gmf.runtime.diagram.ui.internal.pagesetup;

import java.util.Locale;

public final class DefaultValues {

	/**
	 * This stub offers only Letter and A4, while GMF's page setup offers more page sizes.
	 */
	public enum PageType {
		LETTER("Letter", 8.5, 11),
		A4("A4", 8.27, 11.69);

		private final String name;
		private final double width, height;

		PageType(String name, double width, double height) {
			this.name = name;
			this.width = width;
			this.height = height;
		}

		public String getName() {
			return name;
		}

		public double getWidth() {
			return width;
		}

		public double getHeight() {
			return height;
		}
	}

	private static final boolean US = Locale.US.getCountry().equals(Locale.getDefault().getCountry())
			|| Locale.CANADA.getCountry().equals(Locale.getDefault().getCountry());

	public static final boolean DEFAULT_INCHES = US;

	public static final boolean DEFAULT_MILLIM = !US;

	public static final double DEFAULT_MARGIN_TOP = 0.5, DEFAULT_MARGIN_BOTTOM = 0.5,
			DEFAULT_MARGIN_LEFT = 0.5, DEFAULT_MARGIN_RIGHT = 0.5;

	private DefaultValues() {
	}

	public static PageType getLocaleSpecificPageType() {
		return US ? PageType.LETTER : PageType.A4;
	}
}
