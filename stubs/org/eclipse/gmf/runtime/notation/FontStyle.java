// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public interface FontStyle extends Style {

	default int getFontColor() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getFontStyle_FontColor());
	}

	default void setFontColor(int value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_FontColor(), value);
	}

	default String getFontName() {
		return (String) eGet(NotationPackage.eINSTANCE.getFontStyle_FontName());
	}

	default void setFontName(String value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_FontName(), value);
	}

	default int getFontHeight() {
		return (Integer) eGet(NotationPackage.eINSTANCE.getFontStyle_FontHeight());
	}

	default void setFontHeight(int value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_FontHeight(), value);
	}

	default boolean isBold() {
		return (Boolean) eGet(NotationPackage.eINSTANCE.getFontStyle_Bold());
	}

	default void setBold(boolean value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_Bold(), value);
	}

	default boolean isItalic() {
		return (Boolean) eGet(NotationPackage.eINSTANCE.getFontStyle_Italic());
	}

	default void setItalic(boolean value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_Italic(), value);
	}
}
