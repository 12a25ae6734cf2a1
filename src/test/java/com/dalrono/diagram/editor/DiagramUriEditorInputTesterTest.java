/*
 * Checks that the editor-input tester passes only URI inputs whose file ends in .sch for the
 * isDiagram property.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.Test;

class DiagramUriEditorInputTesterTest {

	@Test
	void onlySchInputsPass() {
		DiagramUriEditorInputTester tester = new DiagramUriEditorInputTester();
		assertTrue(tester.test(new URIEditorInput(URI.createFileURI("/tmp/a.sch")), "isDiagram", null, null));
		assertFalse(tester.test(new URIEditorInput(URI.createFileURI("/tmp/a.cir")), "isDiagram", null, null));
		// A plain string with a .sch name is not an editor input, so it fails the test.
		assertFalse(tester.test("a.sch", "isDiagram", null, null));
	}
}
