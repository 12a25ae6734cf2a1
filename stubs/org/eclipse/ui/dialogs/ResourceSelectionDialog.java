// Stand-in for the Eclipse IDE's ResourceSelectionDialog: the workbench (org.eclipse.ui.ide) is the host
// program, not served; a tree of the workspace stand-in's resources on JFace's real viewers.
package org.eclipse.ui.dialogs;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ResourceSelectionDialog extends SelectionDialog {

	private final IAdaptable root;

	private final String message;

	private TreeViewer viewer;

	public ResourceSelectionDialog(Shell parentShell, IAdaptable rootElement, String message) {
		super(parentShell);
		root = rootElement;
		this.message = message;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(message);
		// Eclipse's ResourceSelectionDialog picks resources by check boxes in a folder tree and
		// file list, but this stub uses one multi-select tree. The result is whatever is
		// highlighted when OK is pressed, folders included.
		viewer = new TreeViewer(area, SWT.BORDER | SWT.MULTI);
		viewer.getControl().setLayoutData(new GridData(300, 300));
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return getChildren(input);
			}

			public Object[] getChildren(Object parentElement) {
				try {
					return parentElement instanceof IContainer ? ((IContainer) parentElement).members() : new Object[0];
				} catch (CoreException e) {
					return new Object[0];
				}
			}

			public Object getParent(Object element) {
				return ((IResource) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return element instanceof IContainer;
			}
		});
		viewer.setComparator(new ViewerComparator());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return ((IResource) element).getName();
			}
		});
		viewer.setInput(root);
		return area;
	}

	@Override
	protected void okPressed() {
		setResult(((IStructuredSelection) viewer.getSelection()).toList());
		super.okPressed();
	}
}
