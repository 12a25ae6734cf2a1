package com.dalrono.library.model;

import java.util.Arrays;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Base of the EMF packages built in code: adds their classes, features and data types, and
 * registers the package under its namespace URI.
 */
public abstract class ModelPackage extends EPackageImpl {

	/**
	 * Creates and registers the package.
	 */
	protected ModelPackage(String name, String nsURI, EFactory factory) {
		super(nsURI, factory);
		setName(name);
		setNsPrefix(name);
		setNsURI(nsURI);
	}

	/**
	 * Adds a class whose instances are of the given Java class (null: dynamic instances).
	 */
	protected EClass addClass(String name, Class<?> instanceClass, EClass... supertypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		eClass.getESuperTypes().addAll(Arrays.asList(supertypes));
		getEClassifiers().add(eClass);
		return eClass;
	}

	/**
	 * Adds a data type of the given Java class.
	 */
	protected EDataType addDataType(String name, Class<?> instanceClass) {
		EDataType type = EcoreFactory.eINSTANCE.createEDataType();
		type.setName(name);
		type.setInstanceClass(instanceClass);
		getEClassifiers().add(type);
		return type;
	}

	/**
	 * Adds an attribute, a list of values when many.
	 */
	protected EAttribute addAttribute(EClass owner, String name, EClassifier type, boolean many) {
		return (EAttribute) add(owner, EcoreFactory.eINSTANCE.createEAttribute(), name, type, many);
	}

	/**
	 * Adds a reference, a list when many.
	 */
	protected EReference addReference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setContainment(containment);
		return (EReference) add(owner, reference, name, type, many);
	}

	private EStructuralFeature add(EClass owner, EStructuralFeature feature, String name, EClassifier type, boolean many) {
		feature.setName(name);
		feature.setEType(type);
		feature.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(feature);
		return feature;
	}
}
