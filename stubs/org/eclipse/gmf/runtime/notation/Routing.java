// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public enum Routing implements NotationEnumerator {
	MANUAL_LITERAL, RECTILINEAR_LITERAL, TREE_LITERAL;

	public static final int RECTILINEAR = 1;

	public static Routing get(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}

	@Override
	public String toString() {
		return getLiteral();
	}
}
