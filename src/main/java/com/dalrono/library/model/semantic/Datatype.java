package com.dalrono.library.model.semantic;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The value type of a library attribute.
 */
public enum Datatype implements Enumerator {
	/** A real number. */
	DOUBLE(0, "double"),
	/** An integer. */
	INTEGER(1, "integer"),
	/** Text. */
	STRING(2, "string"),
	/** True or false. */
	BOOLEAN(3, "boolean"),
	/** One of the attribute's options. */
	ENUMERATION(5, "enumeration"),
	/** A map of names to values. */
	MAP(7, "map");

	private final int value;

	private final String literal;

	Datatype(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return literal;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
