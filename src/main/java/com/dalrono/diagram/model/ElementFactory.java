/*
 * Creates instances of any EClass reflectively and converts values of generated enum types to and
 * from text. Enum values are written as their name and read back by matching the literal name,
 * ignoring case. Every other data type uses the default EMF conversion.
 */
package com.dalrono.diagram.model;

import com.dalrono.semantic.impl.AttributeEnumerator;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/******************************************************************************
 * Class mainly responsible for converting EObjects to strings and vice versa.  
 * 
 * <p/>This overrides the default implementation in order to allow the loading 
 * and saving of enumerations generated from attribute options.
 * 
 */
public class ElementFactory extends EFactoryImpl {
	
	
	@Override
	public EObject create(EClass eClass) {
		// basicCreate builds a dynamic instance, which suits classes built at runtime with no
		// generated Java class.
		return basicCreate(eClass);
	}
	
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		if (eDataType instanceof EEnum)
			return createEnumeratorFromString((EEnum) eDataType, initialValue);
		return super.createFromString(eDataType, initialValue);
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue instanceof AttributeEnumerator)
			return convertEnumeratorToString((AttributeEnumerator) instanceValue);
		return super.convertToString(eDataType, instanceValue);
	}
	
	protected Object createEnumeratorFromString(EEnum eenum, String initialValue) {

		Iterator iterator = eenum.getELiterals().iterator();
		while (iterator.hasNext()) {
			EEnumLiteral literal = (EEnumLiteral) iterator.next();
			// Matching ignores case, so "high" finds a literal named "High"; an unknown name
			// yields null rather than an error.
			if (literal.getName().equalsIgnoreCase(initialValue))
				return new AttributeEnumerator(literal.getValue(), literal.getName(), literal.getLiteral());
		}
		return null;
	}

	protected String convertEnumeratorToString(AttributeEnumerator instanceValue) {
		// Only the name is written, which is the text that createEnumeratorFromString matches on
		// load.
		return instanceValue.getName();
	}




}
