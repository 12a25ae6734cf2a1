package com.dalrono.semantic.impl;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The instance of a literal of a library enumeration attribute: its value, name and literal.
 */
public class AttributeEnumerator extends AbstractEnumerator {

	/**
	 * Creates the enumerator of the literal with the given value, name and literal.
	 */
	public AttributeEnumerator(int value, String name, String literal) {
		super(value, name, literal);
	}

	/**
	 * Equal to another enumerator of the same value, name and literal, e.g. one read back from a file.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof AttributeEnumerator && ((AttributeEnumerator) o).getValue() == getValue()
				&& getName().equals(((AttributeEnumerator) o).getName()) && getLiteral().equals(((AttributeEnumerator) o).getLiteral());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}
}
