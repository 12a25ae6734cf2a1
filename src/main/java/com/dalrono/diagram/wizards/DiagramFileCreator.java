/*
 * Shared singleton file creator for this diagram editor that reports ".sch" as the extension of
 * the diagram files it creates.
 */
package com.dalrono.diagram.wizards;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util.IDEEditorFileCreator;

public class DiagramFileCreator extends IDEEditorFileCreator {

	private static DiagramFileCreator INSTANCE = new DiagramFileCreator();
	
	public static DiagramFileCreator getInstance(){
		return INSTANCE;
	}
	
	@Override
	public String getExtension() {
		return ".sch";
	}

}
