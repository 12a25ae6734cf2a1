/*
 * Wizard page that edits one instance of a reference class through a form built from all its
 * attributes: a checkbox for EBoolean attributes, a combo for enum attributes and a text field for
 * the rest. doSetValue converts each edit to the attribute type, stores it on value and then
 * validates the whole object to decide whether the page is complete. value is a copy of the
 * initial object or a fresh instance. performImport reads name=value pairs from a dialog and
 * writes them into the matching controls.
 */
package com.dalrono.diagram.wizards;

import com.dalrono.diagram.dialogs.ReferenceWizardDialog;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.semantic.impl.AttributeEnumerator;
import com.dalrono.ui.custom.dialogs.ImportPropertyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.validation.model.EvaluationMode;
import org.eclipse.emf.validation.service.IBatchValidator;
import org.eclipse.emf.validation.service.ModelValidationService;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ReferenceValuePage extends WizardPage{

	/** number of characters for the field width */
	protected static int TEXT_CHAR_WIDTH = 60;
	
	/**
	 * Text and combo controls by attribute; getEAttributeByName and doImport search only these
	 * keys.
	 */
	private Map<EAttribute,Control> controlMap;
	/**
	 * Enum literals per attribute in combo order, so a combo selection index maps straight to the
	 * literal to store; created by the first createSelectControl.
	 */
	private Map<EAttribute,List<AttributeEnumerator>> comboMap;
	
	private EObject initialValue;
	private EObject value;
	private EClass eReferenceClass;
	/**
	 * Batch validator that also runs live constraints, applied to the whole edited object after
	 * every change.
	 */
	private IBatchValidator validator;
		
	protected ReferenceValuePage(EClass eReferenceClass, EObject initialValue) {
		super("ReferenceValuePage");
		this.eReferenceClass = eReferenceClass;
		EAnnotation annotation = eReferenceClass.getEAnnotation("editAnnotation");
		if (annotation != null) {
			String title = annotation.getDetails().get("title");
			String desc = annotation.getDetails().get("desc");
			setTitle(title != null ? title.toUpperCase() : "");
			setDescription(desc);
		}
		this.initialValue = initialValue;
		if (this.initialValue != null) {
			// Edits go to a deep copy, so the initial object is left unchanged and the wizard
			// decides whether to use the result.
			value = EcoreUtil.copy(initialValue);
		}
		else
			value = eReferenceClass.getEPackage().getEFactoryInstance().create(eReferenceClass);
		controlMap = new HashMap<EAttribute,Control>();
		validator = (IBatchValidator) ModelValidationService.getInstance().newValidator(EvaluationMode.BATCH);
		validator.setIncludeLiveConstraints(true);
	}
	
	public void createControl(Composite parent) {
        Font font = parent.getFont();
    	
        // Only vertical scrolling is offered; the content follows the page width through
        // setExpandHorizontal below.
        ScrolledComposite scrolledContainer = new ScrolledComposite(parent, SWT.V_SCROLL);
        scrolledContainer.setLayout(new GridLayout(1, false));
        scrolledContainer.setLayoutData(new GridData());

    	Composite contentContainer = new Composite(scrolledContainer, SWT.NONE);
    	contentContainer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    	GridLayout layout = new GridLayout(1,true);
		layout.marginLeft = 5;
		layout.marginRight = 5;
		contentContainer.setLayout(layout);
        contentContainer.setFont(font);
		
        EList<EAttribute> allEAttributes = eReferenceClass.getEAllAttributes();
        
        for(final EAttribute eAttribute: allEAttributes) {
        	// Booleans are recognised by identity with EBoolean, so EBooleanObject attributes get
        	// a text field.
        	if (eAttribute.getEType().equals(EcorePackage.eINSTANCE.getEBoolean()))
        		createCheckboxControl(contentContainer, eAttribute);
        	else if (eAttribute.getEType().eClass().getName().equals("EEnum")) {
        		createSelectControl(contentContainer, eAttribute);
        	}
        	else
        		createTextControl(contentContainer, eAttribute);
        }
        
        scrolledContainer.setContent(contentContainer);
        scrolledContainer.setExpandHorizontal(true);
        scrolledContainer.setExpandVertical(true);
        // The minimum size is computed after all controls exist, so the scrollbar appears once the
        // form is taller than the page.
        scrolledContainer.setMinSize(contentContainer.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        
        setControl(scrolledContainer);
        
        // Requires the page to run inside a ReferenceWizardDialog; any other container makes this
        // cast throw.
        Button button = ((ReferenceWizardDialog)getContainer()).getImportButton();
        button.setEnabled(true);
	}
	
	protected void createCheckboxControl(Composite container, final EAttribute eAttribute) {
		final Button chkControl = new Button(container, SWT.CHECK);
		chkControl.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		EAnnotation annotation = eAttribute.getEAnnotation("editAnnotation");
		if (annotation != null) {
			EMap<String, String> details = annotation.getDetails();			
			String title = details.get("title");
			// The label is the upper-cased title, with the description appended when present:
			// title "enabled" and desc "use feedback" give "ENABLED - use feedback".
			String text = title.toUpperCase();
			String desc = details.get("desc");
			if (desc != null && desc.length() > 0) {
				text = String.format("%s - %s", text, desc);
			}
			
			chkControl.setText(text);
		}
		else
			chkControl.setText(eAttribute.getName());
		
		if (initialValue != null ) {
			Object value = initialValue.eGet(eAttribute);
			chkControl.setSelection((value != null ? (Boolean)value : false));			
		}
		else {
			String value = eAttribute.getDefaultValueLiteral();
			// Boolean.valueOf accepts "true" in any letter case; any other literal, or none,
			// leaves the box unchecked.
			chkControl.setSelection(value != null ? Boolean.valueOf(value) : false);			
		}
			
		chkControl.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
            	doSetValue(eAttribute, chkControl.getSelection());    
            }
        });
	}

	protected void createSelectControl(Composite container, final EAttribute eAttribute) {
		Label label = new Label(container, SWT.NONE);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		EAnnotation annotation = eAttribute.getEAnnotation("editAnnotation");
		if (annotation != null) {
			EMap<String, String> details = annotation.getDetails();			
			String title = details.get("title");
			String text = title.toUpperCase();
			String desc = details.get("desc");
			if (desc != null && desc.length() > 0) {
				text = String.format("%s - %s", text, desc);
			}			
			String units = details.get("units");
			if (units != null && units.length() > 0) {
				// Units go in parentheses without a space: title "gain", desc "voltage gain" and
				// units "dB" give "GAIN - voltage gain(dB)".
				text = String.format("%s(%s)", text, units);
			}

			label.setText(text);
		}
		else
			label.setText(eAttribute.getName());
		
		EEnum eenum = (EEnum)eAttribute.getEType();		
		
		// Without the READ_ONLY style the combo also accepts typed text.
		final Combo comboControl = new Combo(container, SWT.BORDER);
		
		List<AttributeEnumerator> evalues = new ArrayList<AttributeEnumerator>();
		for (EEnumLiteral eenumliteral : eenum.getELiterals()) {
			// Each literal's instance must be an AttributeEnumerator; the combo shows its literal
			// while evalues keeps the same order for index lookups.
			AttributeEnumerator enumerator = (AttributeEnumerator)eenumliteral.getInstance();
			evalues.add(enumerator);
			comboControl.add(enumerator.getLiteral());
		}
		
		if (comboMap == null)
			comboMap = new HashMap<EAttribute,List<AttributeEnumerator>>();
		comboMap.put(eAttribute, evalues);
		
		int cbIndex = 0;
		if (initialValue != null) {
			Object value = initialValue.eGet(eAttribute);	
			for(int i=0; i < evalues.size(); ++i) {
				AttributeEnumerator enumerator = evalues.get(i);
				// Selects the first literal that equals the stored value; with no match the first
				// literal stays selected.
				if (enumerator.equals(value)) {
					cbIndex = i;
					break;
				}
			}
		}
		
		// Without an initial object the first literal is shown, whatever default the attribute
		// declares.
		comboControl.select(cbIndex);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = convertWidthInCharsToPixels(TEXT_CHAR_WIDTH);
		comboControl.setLayoutData(gd);
		
		comboControl.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
            	// Typed text matching no item gives index -1, so the list lookup in doSetValue
            	// throws and the page becomes incomplete with that exception's message.
            	doSetValue(eAttribute, comboControl.getSelectionIndex());
            }
        });
		
		controlMap.put(eAttribute, comboControl);
	}
	
	protected void createTextControl(Composite container, final EAttribute eAttribute) {
		Label label = new Label(container, SWT.NONE);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		EAnnotation annotation = eAttribute.getEAnnotation("editAnnotation");
		if (annotation != null) {
			EMap<String, String> details = annotation.getDetails();			
			String title = details.get("title");
			String text = title.toUpperCase();
			String desc = details.get("desc");
			if (desc != null && desc.length() > 0) {
				text = String.format("%s - %s", text, desc);
			}			
			String units = details.get("units");
			if (units != null && units.length() > 0) {
				text = String.format("%s(%s)", text, units);
			}

			label.setText(text);
		}
		else
			label.setText(eAttribute.getName());
					
		final Text txtControl = new Text(container, SWT.BORDER);
		
		if (initialValue != null) {
			Object value = initialValue.eGet(eAttribute);			
			txtControl.setText((value != null ? value.toString() : ""));
		}
		else {
			String value = eAttribute.getDefaultValueLiteral();
			// Without an initial object the field starts from the attribute's default literal, or
			// empty when it has none.
			txtControl.setText((value != null ? value.toString() : ""));
		}
				
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = convertWidthInCharsToPixels(TEXT_CHAR_WIDTH);
		txtControl.setLayoutData(gd);
		
		txtControl.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
            	// Every keystroke, and every programmatic setText, converts and revalidates
            	// through doSetValue.
            	doSetValue(eAttribute, txtControl.getText());
            }
        });
		
		controlMap.put(eAttribute, txtControl);
	}
	
	/**
	 * Ints and doubles are parsed directly, booleans arrive as Boolean from checkboxes, enums as a
	 * combo index, and other data types go through EcoreUtil.createFromString.
	 */
	protected void doSetValue(EAttribute eAttribute, Object input) {
		EClassifier eDatatype = eAttribute.getEType();
		try {
			if (eDatatype.equals(EcorePackage.eINSTANCE.getEInt()))
				value.eSet(eAttribute, Integer.parseInt(input.toString()));
			else if (eDatatype.equals(EcorePackage.eINSTANCE.getEDouble()))
				value.eSet(eAttribute, Double.parseDouble(input.toString()));
			else if (eDatatype.equals(EcorePackage.eINSTANCE.getEBoolean()))
				value.eSet(eAttribute, (Boolean)input);
			else if (eAttribute.getEType().eClass().getName().equals("EEnum")) {
				// With no literal list for the attribute the value is left as it was, but
				// validation still runs.
				int index = (Integer)input;
				if (comboMap != null) {
					List<AttributeEnumerator> values = comboMap.get(eAttribute);
					if (values != null)
						value.eSet(eAttribute, values.get(index));
				}
			}
			else
				value.eSet(eAttribute, EcoreUtil.createFromString((EDataType) eDatatype, input.toString()));
			
			// Validation covers the whole object, so the page is complete only when every
			// attribute passes, not just the one edited.
			IStatus status = validator.validate(value);
			if(status.isOK()){
				setPageComplete(true);
				setErrorMessage(null);
			} else {
				setPageComplete(false);				
				setErrorMessage(Messages.ReferencePage_InvalidValue);
			}
		} catch (Exception ex) {
			// A conversion failure, e.g. "12a" for an int attribute, happens before eSet, so the
			// stored value stays and the exception's own message is shown.
			setPageComplete(false);				
			setErrorMessage(ex.getLocalizedMessage());
		}
	}
	
	public EObject getValue() {
		return value;
	}
	
	public void performImport() {
		
		ImportPropertyDialog dlg = new ImportPropertyDialog(getShell());
		// Nothing is imported when the dialog is cancelled or returns empty text.
		if(dlg.open() == Window.OK){
			String text = dlg.getValue();		
			if (text != null && text.length() > 0)
				doImport(text);		
		}
		
	}

	protected void doImport(String text) {
		// Tokens split on any run of whitespace, so "gain=2 mode=fast" yields two pairs and a
		// value cannot contain spaces.
		String [] pairs = text.split("[\\s\\n]+");
		
		for(int i = 0; i < pairs.length; i++){
			String pair = pairs[i];
			
			String [] keyValue = pair.split("=");
			
			// skip tokens that are not name=value pairs
			if(keyValue.length < 2)
				continue;
			
			String name = keyValue[0].trim();
			// Only the part between the first and second equals sign is used: "a=b=c" sets a to
			// "b".
			String value = keyValue[1].trim();
			
			if(value == null || value.length() == 0)
				continue;
			
			// Names match attribute names ignoring case; unknown names are skipped.
			EAttribute attribute = getEAttributeByName(name);
			if(attribute != null){
				Control control = controlMap.get(attribute);
				if(control != null){
					
					if(control instanceof Button){
						Button chkControl = (Button)control;
						chkControl.setSelection(Boolean.parseBoolean(value));
					}
					
					// Entries are matched by enumerator name ignoring case; a value matching none
					// leaves the selection unchanged.
					if(control instanceof Combo){
						Combo comboControl = (Combo)control;
						
						if (comboMap != null) {
							List<AttributeEnumerator> options = comboMap.get(attribute);
							if (options != null) {

								for (int c = 0; c < options.size(); c++) {
									AttributeEnumerator enumerator = options
											.get(c);
									String option = enumerator.getName();
									if (option.equalsIgnoreCase(value)) {
										comboControl.select(c);
										break;
									}
								}
							}
						}
					}else{
						// Setting the text fires the field's modify listener, so the imported
						// value is converted and validated like typed input.
						Text txtControl = (Text)control;
						txtControl.setText(value);
					}
				}
			}
		}
		
	}

	protected EAttribute getEAttributeByName(String name) {
		EAttribute key = null;
		
		// Linear scan; if two names differ only in case, whichever the hash map yields first wins.
		for(EAttribute attribute : controlMap.keySet()){
			if(attribute.getName().equalsIgnoreCase(name)){
				key = attribute;
				break;
			}
		}
		
		return key;
	}
}
