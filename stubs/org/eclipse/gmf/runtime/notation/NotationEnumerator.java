// Part of the stand-in for GMF's notation model (only notation 1.0.1 of 2007 is served): the value, name and
// literal of its enums, from the constant's ordinal and its name (ABOVE_LITERAL gives "Above").
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.Enumerator;

interface NotationEnumerator extends Enumerator {

	@Override
	default int getValue() {
		return ((Enum<?>) this).ordinal();
	}

	@Override
	default String getName() {
		return getLiteral();
	}

	@Override
	default String getLiteral() {
		String name = ((Enum<?>) this).name();
		return name.charAt(0) + name.substring(1, name.indexOf('_')).toLowerCase();
	}
}
