/*
 * Wizard that creates or edits the object held by one reference. If the reference type has
 * subtypes it starts on a type page and builds a value page for the chosen subtype on Next;
 * otherwise it shows the value page directly. performFinish takes the edited object from the value
 * page, and getValue returns it, or null after a delete.
 */
package com.dalrono.diagram.wizards;

import com.dalrono.diagram.model.ElementEClassImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class ReferenceWizard extends Wizard {

	private final EReference eReference;
	private final EObject initialValue;	
	private EObject value;
	
	private ReferenceTypePage typePage;
	private ReferenceValuePage valuePage;
	
public ReferenceWizard(EReference eReference, EObject initialValue) {
		
		this.eReference = eReference;
		this.initialValue = initialValue;
		this.value = initialValue;
	}

	public void addPages() {
		EClass eReferenceClass = eReference.getEReferenceType();
		// A subtype choice is offered only for ElementEClassImpl types with at least one subtype.
		if (eReferenceClass instanceof ElementEClassImpl && ((ElementEClassImpl)eReferenceClass).getSubTypes().size() > 0) {
			if (typePage == null) {
				typePage = new ReferenceTypePage((ElementEClassImpl)eReferenceClass, initialValue);
			}
			addPage(typePage);
			setForcePreviousAndNextButtons(true);
		}
		else {
			if (valuePage == null) {
				valuePage = new ReferenceValuePage(eReferenceClass, initialValue);
			}
			addPage(valuePage);
		}
	}
	
	public IWizardPage getNextPage(IWizardPage page) 
	{
		if (!(page instanceof ReferenceTypePage))
			return null;
		ReferenceTypePage typePage = (ReferenceTypePage)page;
		EClass eReferenceClass = typePage.getValue();
		// A fresh page is built on every Next, dropping earlier edits; the initial value is reused
		// only when its class is the chosen subtype.
		valuePage = new ReferenceValuePage(eReferenceClass, (initialValue != null && initialValue.eClass().equals(eReferenceClass) ? initialValue : null));
		valuePage.setWizard(this);
		return valuePage;
	}
	
	public boolean performFinish() {
		// Finishing before any value page exists yields null, as a delete does.
		if (valuePage != null)
			value = valuePage.getValue();
		else
			value = null;   //deleted
		return true;
	}
	
	public void performDelete() {
		value = null;   //deleted
	}
	
	public void performImport() {
		if (valuePage != null)
			valuePage.performImport();
	}
	
	public EObject getValue() {
		return value;
	}
	
	public EObject getInitialValue() {
		return initialValue;
	}
	
	public EReference getEReference() {
		return eReference;
	}
	

}
