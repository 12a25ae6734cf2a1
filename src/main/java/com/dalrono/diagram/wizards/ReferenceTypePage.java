/*
 * Wizard page for choosing which concrete subtype of a reference class to create, with one radio
 * button per non-abstract subtype whose package is an AbstractPackage. The choice is kept in
 * value, preset to the first offered subtype or to the class of the initial value, and read by the
 * wizard through getValue.
 */
package com.dalrono.diagram.wizards;

import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.model.AbstractPackage;
import com.dalrono.diagram.model.ElementEClassImpl;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ReferenceTypePage extends WizardPage
{	
	/**
	 * Chosen subtype; null only when no subtype was offered.
	 */
	private EClass value;
	private ElementEClassImpl eReferenceClass;
	private EObject initialValue;
	
	protected ReferenceTypePage(ElementEClassImpl eReferenceClass, EObject initialValue)
    {
		super("ReferenceTypePage");
		this.eReferenceClass = eReferenceClass;
		this.initialValue = initialValue;
        String title = NLS.bind(Messages.ReferenceTypePage_title, eReferenceClass.getName());
		String desc = NLS.bind(Messages.ReferenceTypePage_desc, title.toLowerCase());
		setTitle(title);
        setDescription(desc);        
    }
	
	public void createControl(Composite parent)
    {	
        Composite radioGroup = new Composite(parent, SWT.NONE);
        radioGroup.setLayout(new GridLayout());
        
        int index = 0;
        for (final EClass eclass : eReferenceClass.getSubTypes()) {
        	if (!eclass.isAbstract()) {
				// Subtypes from other package kinds are skipped and get no button.
				if (eclass.getEPackage() instanceof AbstractPackage) {
					Button button = new Button(radioGroup, SWT.RADIO);
					EAnnotation annotation = eclass
							.getEAnnotation("editAnnotation");
					if (annotation != null) {
						String text = annotation.getDetails().get(
								"desc");
						// The label prefers the annotation's desc detail and falls back to its
						// title when desc is missing or empty.
						if (text == null || text.length() == 0) {
							text = annotation.getDetails().get("title");
						}
						button.setText(text);
					} else
						button.setText(eclass.getName());
					button.addListener(SWT.Selection, new Listener() {
						@Override
						public void handleEvent(Event event) {
							value = eclass;
						}
					});
					// Defaults value to the first offered subtype without checking its radio
					// button.
					if (index == 0)
						value = eclass;
					// A subtype equal to the initial value's class overrides that default and is
					// shown checked.
					if (initialValue != null
							&& initialValue.eClass().equals(eclass)) {
						value = eclass;
						button.setSelection(true);
					}
					index++;
				}
			}
        }        
        setControl(radioGroup);
    }
	
	 /**
	  * Next is enabled as soon as any subtype has been offered.
	  */
	 public boolean canFlipToNextPage() {
        if (value != null) {
            return true;
        } else {
            return false;
        }
    }
	
	public EClass getValue()
	{
		return value;
	}
}
