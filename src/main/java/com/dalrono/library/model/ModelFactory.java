package com.dalrono.library.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Factory of a {@link ModelPackage}: creates an instance of the class's Java class, or a dynamic
 * object for a class without one. An enumeration value read from text is the literal's instance.
 */
public class ModelFactory extends EFactoryImpl {

	@Override
	public EObject create(EClass eClass) {
		Class<?> instanceClass = eClass.getInstanceClass();
		if (instanceClass == null)
			return basicCreate(eClass);
		try {
			InternalEObject object = (InternalEObject) instanceClass.getDeclaredConstructor().newInstance();
			object.eSetClass(eClass);
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String value) {
		Object result = super.createFromString(eDataType, value);
		return result instanceof EEnumLiteral ? ((EEnumLiteral) result).getInstance() : result;
	}
}
