/*
 * Checks how regenerated text is merged with an existing file: protected regions are kept,
 * repeated unique blocks show up once, single-line regions go back at their offset, and a region
 * with no end is not a region.
 */
package com.dalrono.diagram.egl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MergerTest {

	@Test
	void regenerationKeepsProtectedRegionsAndDropsRepeatedUniqueBlocks() {
		String existing = "* title\n//@protected start\n.include my.lib\n//@protected end\nR1 1 0 1k\n";
		// Both unique blocks hold the same ".model D", although their keys differ in case; the
		// merge keeps one bare copy, drops the markers and takes the generated R1 line in place of
		// the old one.
		String generated = "* title\n//@unique start models\n.model D\n//@unique end\nR1 1 0 2k\n"
				+ "//@unique start Models\n.model D\n//@unique end\n";
		String merged = new Merger(new ProtectedBlockPartitioner(), generated, existing).merge();
		assertEquals("* title\n//@protected start\n.include my.lib\n//@protected end\n.model D\nR1 1 0 2k\n", merged);
	}

	@Test
	void singleLineRegionIsReinsertedAtItsOffset() {
		String existing = "a\nx //@protected\n";
		// The single line "x //@protected" was the second line, so it goes back in before "b".
		assertEquals("a\nx //@protected\nb\n", new Merger(new ProtectedBlockPartitioner(), "a\nb\n", existing).merge());
		// after a multiline region
		existing = "a\n//@protected start\nX\n//@protected end\nb\ny //@protected\n";
		// With a multiline region before it, the single-line region still lands after "b", giving
		// back the existing text unchanged.
		assertEquals(existing, new Merger(new ProtectedBlockPartitioner(), "a\nb\n", existing).merge());
	}

	@Test
	void unclosedRegionGivesNoRegion() {
		// A start marker without a matching end gives an empty region list.
		assertEquals(0, new ProtectedBlockPartitioner().partition("//@protected start\nkeep\n").getProtectedRegions().size());
	}
}
