package com.dalrono.diagram.dialogs;

import com.dalrono.diagram.wizards.ReferenceWizard;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.PropertyEditorFactory;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Edits a wizard-enabled reference in a {@link ReferenceWizardDialog}: Finish gives the wizard's
 * value, Delete clears the reference.
 */
public class ReferencePropertyEditorFactory extends PropertyEditorFactory {

	/**
	 * Creates the factory of "editor://com.dalrono.diagram.reference/".
	 */
	public ReferencePropertyEditorFactory() {
		super(URI.createURI("editor://com.dalrono.diagram.reference/"));
	}

	@Override
	public Object createEditor(Object object, IItemPropertyDescriptor itemPropertyDescriptor, Object composite) {
		EObject element = (EObject) object;
		EReference reference = (EReference) itemPropertyDescriptor.getFeature(object);
		return new DialogCellEditor((Composite) composite) {

			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				ReferenceWizard wizard = new ReferenceWizard(reference, (EObject) element.eGet(reference));
				int code = new ReferenceWizardDialog(cellEditorWindow.getShell(), wizard).open();
				if (code == ReferenceWizardDialog.DELETE_ID) {
					// a null value is no dialog result, so the cleared value is applied here
					markDirty();
					doSetValue(null);
					fireApplyEditorValue();
				}
				return code == Window.OK ? wizard.getValue() : null;
			}
		};
	}
}
