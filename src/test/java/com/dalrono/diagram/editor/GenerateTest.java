/*
 * Builds the divider circuit and generates its netlist file next to the diagram. The tests cover
 * keeping a protected region when the file is generated again, writing no file while an error
 * marker is on the resource, generating offscreen, and sending script errors to standard output.
 * The build must run before generation so the terminals have their nodes.
 */
package com.dalrono.diagram.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.common.CommonPlugin;
import com.dalrono.diagram.actions.BuildDiagramAction;
import com.dalrono.diagram.actions.GenerateAction;
import com.dalrono.diagram.providers.DiagramMarkerNavigationProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenerateTest {

	/**
	 * V1 sits between nets 2 and 0, R1 between 2 and 1, and R2 between 1 and 0, matching the nodes
	 * the build assigns.
	 */
	static final String NETLIST = "* divider\nV1 2 0 DC 5.0\nR1 2 1 1k\nR2 1 0 2k\n* ground: node 0\n.end\n";

	@Test
	void writesTheNetlistAndKeepsItsProtectedRegionUnlessAnErrorIsMarked(@TempDir Path dir) throws Exception {
		DiagramEditor editor = DiagramEditorTest.open(dir, "divider.sch");
		new BuildDiagramAction(editor.getSite().getPage()).run();
		GenerateAction generate = new GenerateAction(editor.getSite().getPage());
		generate.run();
		Path out = dir.resolve("divider.cir");
		assertEquals(NETLIST, Files.readString(out));

		// A protected region is added before V1, and R1's value is changed by hand from 1k to 5k.
		Files.writeString(out, NETLIST.replace("V1", "//@protected start\n.include my.lib\n//@protected end\nV1").replace("1k", "5k"));
		Resource resource = editor.getDiagram().eResource();
		DiagramMarkerNavigationProvider.addMarker(resource, "vr1", "R1", "note", IStatus.INFO);
		generate.run();
		// Generating again keeps the protected region and writes back 1k, so only the region
		// survives. An info marker does not stop generation.
		assertEquals(NETLIST.replace("V1", "//@protected start\n.include my.lib\n//@protected end\nV1"), Files.readString(out));

		DiagramMarkerNavigationProvider.addMarker(resource, "vr1", "R1", "bad", IStatus.ERROR);
		Files.delete(out);
		generate.run();
		// With an error marker on the resource, generation writes nothing, so the deleted file
		// stays missing.
		assertFalse(Files.exists(out));
		// The markers are removed so they do not block generation in later tests.
		DiagramMarkerNavigationProvider.deleteMarkers(resource);
		editor.getSite().getPage().closeEditor(editor, false);
	}

	@Test
	void generatesOffscreenAndWritesScriptProblemsToItsConsole(@TempDir Path dir) throws Exception {
		Diagram diagram = BuildDiagramTest.load(dir);
		BuildDiagramAction.runBuild(diagram);
		GenerateAction.runGeneration(diagram, new NullProgressMonitor());
		assertEquals(NETLIST, Files.readString(dir.resolve("divider.cir")));

		// A script with a syntax error replaces the default script through the preference store.
		Path script = Files.writeString(dir.resolve("bad.egl"), "[% var x = ; %]");
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
		store.setValue("com.dalrono.preference.generation_script", script.toString());
		PrintStream stdout = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// Standard output is captured to read what the failing script reports.
		System.setOut(new PrintStream(console, true));
		try {
			GenerateAction.runGeneration(diagram, new NullProgressMonitor());
		} finally {
			System.setOut(stdout);
			// The default script is restored even when generation throws.
			store.setToDefault("com.dalrono.preference.generation_script");
		}
		// The report begins with the script path in brackets, followed by the ANSI red code.
		assertTrue(console.toString().startsWith("[" + script + "] " + GenerateAction.ANSI_RED), console.toString());
		// The file still holds the netlist from the earlier run.
		assertEquals(NETLIST, Files.readString(dir.resolve("divider.cir")));
	}
}
