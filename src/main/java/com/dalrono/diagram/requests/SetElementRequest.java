/*
 * Carries an element, the library Feature to change and the new value through GMF's edit-helper
 * request handling; all three are fixed at construction. The public constructor looks up the
 * element's transactional editing domain itself, while the protected one takes a caller-supplied
 * domain.
 */
package com.dalrono.diagram.requests;

import com.dalrono.library.model.semantic.Feature;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.emf.type.core.EditHelperContext;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.requests.AbstractEditCommandRequest;

/**
 * Request to set a feature of an element to a new value
 *
 */
public class SetElementRequest extends AbstractEditCommandRequest {

    private final Feature feature;

    private final EObject elementToEdit;

	private final Object value;
    
    protected SetElementRequest(TransactionalEditingDomain editingDomain, 
    							EObject element, Feature feature,  Object newvalue) {
        super(editingDomain);
        this.elementToEdit = element;
        this.feature = feature;
		this.value = newvalue;
    }
    
	public SetElementRequest(EObject element, Feature feature,  Object newvalue) {
		// The domain is taken from the element, so the element needs to sit in a resource set that
		// a TransactionalEditingDomain manages.
		this(TransactionUtil.getEditingDomain(element), element,
				feature, newvalue);
	}
    
    @Override
    public Object getEditHelperContext() {
        final IClientContext context = getClientContext();
        // Without a client context the element itself is the edit-helper context; with one, both
        // are wrapped so the edit helper is found for that context.
        return context == null ? elementToEdit : new EditHelperContext(elementToEdit, context);
    }
    
    /**
     * @return the feature to alter
     */
	public Feature getFeature() {
		return feature;
	}
	
	 /**
     * @return the new value for the feature
     */
	public Object getValue() {
		return value;
	}
	
	 public EObject getElementToEdit() {
			return elementToEdit;
	}

}
