package com.dalrono.semantic.impl;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The instance of a literal of a library enumeration attribute: its value, name and literal.
 */
public class AttributeEnumerator implements Enumerator {

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Creates the enumerator of the literal with the given value, name and literal.
	 */
	public AttributeEnumerator(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	/**
	 * Equal to another enumerator of the same value, name and literal, e.g. one read back from a file.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof AttributeEnumerator && ((AttributeEnumerator) o).value == value
				&& name.equals(((AttributeEnumerator) o).name) && literal.equals(((AttributeEnumerator) o).literal);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return literal;
	}
}
