/*
 * Checks number formatting with engineering prefixes, with exponents outside their range, numbers
 * and text left as they are, and slug creation, all under the US locale.
 */
package com.dalrono.diagram.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FormatUtilTest {

	@BeforeAll
	static void locale() {
		// The US default locale gives a dot as decimal separator, which the expected strings
		// assume.
		Locale.setDefault(Locale.US);
	}

	@Test
	void engineeringPrefixes() {
		// Commas are dropped before parsing, so "1,500" becomes 1500 and then "1.500k".
		assertEquals("1.500k", FormatUtil.format("1,500"));
		assertEquals("4.700m", FormatUtil.format(0.0047));
		assertEquals("1", FormatUtil.format(1));
		assertEquals("10\u00B5", FormatUtil.format(1e-5));
		assertEquals("2G", FormatUtil.format("2e9"));
	}

	@Test
	void numbersBetweenOneAndThousandAndTextStayAsTheyAre() {
		assertEquals("47.0", FormatUtil.format(47));
		assertEquals("0.0", FormatUtil.format(0));
		// "a,bc" loses its comma, does not parse as a number and comes back as plain text.
		assertEquals("abc", FormatUtil.format("a,bc"));
	}

	@Test
	void outsideThePrefixesTheExponentIsWritten() {
		// Values past the largest and smallest prefix are written with an exponent instead.
		assertEquals("1e18", FormatUtil.format(1e18));
		assertEquals("2.500e-18", FormatUtil.format(2.5e-18));
	}

	@Test
	void slugify() {
		// Accents are stripped, letters are lowercased, the space becomes a hyphen and the "!"
		// goes.
		assertEquals("creme-brulee", FormatUtil.slugify("Crème Brûlée!"));
	}
}
