/*
 * Builds the Resistor class from the "model/tools" element package once for all tests. It checks
 * the features derived from its semantic file, the validation rule on resistance, and the labels
 * and property descriptors of the item provider.
 */
package com.dalrono.diagram.model;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrono.semantic.SemanticPackage;
import com.dalrono.semantic.impl.AttributeEnumerator;

import java.util.List;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ElementPackageTest {

	/**
	 * Built once in loadResistor and shared by every test; the tests only create instances of it.
	 */
	static EClass resistor;

	@BeforeAll
	static void loadResistor() {
		PlatformUI.getWorkbench();
		resistor = (EClass) new ElementPackage("model/tools").getEClassifier("Resistor");
	}

	@Test
	void buildsTheClassFromItsSemanticFile() {
		// The semantic Element class is its only supertype.
		assertEquals(List.of(SemanticPackage.eINSTANCE.getElement()), resistor.getESuperTypes());
		EStructuralFeature resistance = resistor.getEStructuralFeature("resistance");
		assertEquals(EcorePackage.Literals.EDOUBLE, resistance.getEType());
		assertEquals(1000.0, resistance.getDefaultValue());
		assertEquals("Ohm", resistance.getEAnnotation("editAnnotation").getDetails().get("units"));
		assertEquals("Resistor", resistor.getEAnnotation("editAnnotation").getDetails().get("title"));
		EStructuralFeature tolerance = resistor.getEStructuralFeature("tolerance");
		// Each literal's instance is an AttributeEnumerator whose literals come out in order as
		// "1%", "5%", "10%"; the default is picked by name.
		assertEquals(List.of("1%", "5%", "10%"), ((EEnum) tolerance.getEType()).getELiterals().stream()
				.map(literal -> ((AttributeEnumerator) literal.getInstance()).getLiteral()).collect(toList()));
		assertEquals("5%", ((AttributeEnumerator) tolerance.getDefaultValue()).getName());
	}

	@Test
	void evlRuleReportsABrokenValueAndPassesAGoodOne() {
		EObject element = EcoreUtil.create(resistor);
		Resource resource = new ResourceImpl(URI.createURI("test"));
		new ResourceSetImpl().getResources().add(resource);
		resource.getContents().add(element);
		// -1.0 breaks the rule; the message starts with the element's default name, R1.
		element.eSet(resistor.getEStructuralFeature("resistance"), -1.0);
		Diagnostic diagnostic = Diagnostician.INSTANCE.validate(element);
		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		assertEquals("R1: the resistance must be positive", diagnostic.getChildren().get(0).getMessage());
		element.eSet(resistor.getEStructuralFeature("resistance"), 10.0);
		// A positive value such as 10.0 passes with OK.
		assertEquals(Diagnostic.OK, Diagnostician.INSTANCE.validate(element).getSeverity());
	}

	@Test
	void itemProviderLabelsTheElementAndDescribesItsAnnotatedFeatures() {
		EObject element = EcoreUtil.create(resistor);
		ElementItemProvider provider = new ElementItemProvider(new ComposedAdapterFactory());
		// The label is the name, with the class title in parentheses; the display names are the
		// feature names in capitals, in declaration order.
		assertEquals("R1 (Resistor)", provider.getText(element));
		assertEquals(List.of("NAME", "RESISTANCE", "TOLERANCE"), provider.getPropertyDescriptors(element).stream()
				.map(descriptor -> descriptor.getDisplayName(element)).collect(toList()));
	}
}
