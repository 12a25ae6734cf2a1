// Stand-in for GMF's editor file creator (diagram.ui.resources.editor.ide): GMF's runtime is not
// served.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util;

public abstract class IDEEditorFileCreator {

	public abstract String getExtension();
}
