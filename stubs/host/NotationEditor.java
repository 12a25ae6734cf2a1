// Stand-in for the element library's notation editor, another plug-in not part of this program: shows the file's text.
package host;

import java.nio.file.*;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;
import org.eclipse.ui.part.EditorPart;

public class NotationEditor extends EditorPart {
	public void init(IEditorSite site, IEditorInput input) { setSite(site); setInput(input); }

	public void createPartControl(Composite parent) {
		Text text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		try {
			text.setText(Files.readString(Path.of(((URIEditorInput) getEditorInput()).getURI().toFileString())));
		} catch (Exception e) {
			text.setText(e.toString());
		}
	}

	public void setFocus() {}
	public void doSave(IProgressMonitor monitor) {}
	public boolean isDirty() { return false; }
}
