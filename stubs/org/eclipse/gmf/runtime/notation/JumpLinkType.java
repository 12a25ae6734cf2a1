// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public enum JumpLinkType implements NotationEnumerator {
	SEMICIRCLE_LITERAL, SQUARE_LITERAL, CHAMFERED_LITERAL, TUNNEL_LITERAL;

	@Override
	public String toString() {
		return getLiteral();
	}
}
