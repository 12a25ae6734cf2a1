/*
 * Loads the Resistor symbol and semantic files from the library folder and checks the shifted path
 * points, the terminal indexes and names, the title, the default features and the icon width.
 */
package com.dalrono.diagram.util;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrono.common.util.DirUtil;
import com.dalrono.library.model.semantic.Feature;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LibraryUtilTest {

	@BeforeAll
	static void startHost() {
		PlatformUI.getWorkbench();
	}

	@Test
	void viewDataOfASymbolStartsAtTheOriginWithTerminalsAtTheirNearestPoints() {
		LibraryDiagramUtil.LibraryDiagramData data = LibraryDiagramUtil
				.loadViewData(URI.createFileURI(DirUtil.LIB_PATH + "/tools/Resistor.cdgm"));
		// the zigzag (0,4)-(60,16) with line width 1 has the bounds (-1,3,64,16)
		float[] points = data.getPaths().get(0).getData().points;
		assertArrayEquals(new float[] {1, 7, 16, 7}, new float[] {points[0], points[1], points[2], points[3]});
		// The two terminals attach at path points 0 and 9 and are named "1" and "2".
		assertEquals(List.of(0, 9), data.getTerminals().stream().map(t -> t.getIndex()).collect(toList()));
		assertEquals(List.of("1", "2"), data.getTerminals().stream().map(t -> t.getName()).collect(toList()));
	}

	@Test
	void semanticDataOfAnElementClass() {
		LibrarySemanticUtil.LibrarySemanticData data = LibrarySemanticUtil
				.getSemanticData(DirUtil.LIB_PATH + "/tools/Resistor.csem");
		assertEquals("Resistor", data.getTitle());
		assertEquals("Resistor", data.getDescription());
		// Only name and resistance are default features, in that order.
		assertEquals(List.of("name", "resistance"), data.getDefaultFeatures().stream().map(Feature::getName).collect(toList()));
		// At zoom 100 the icon is 16 pixels wide.
		assertEquals(16, data.getIcon().getImageData(100).width);
	}
}
