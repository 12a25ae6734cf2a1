// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.Enumerator;

public enum JumpLinkType implements Enumerator {
	SEMICIRCLE_LITERAL, SQUARE_LITERAL, CHAMFERED_LITERAL, TUNNEL_LITERAL;

	public static JumpLinkType get(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}

	@Override
	public int getValue() {
		return ordinal();
	}

	@Override
	public String getName() {
		return getLiteral();
	}

	@Override
	public String getLiteral() {
		return name().charAt(0) + name().substring(1, name().indexOf('_')).toLowerCase();
	}

	@Override
	public String toString() {
		return getLiteral();
	}
}
