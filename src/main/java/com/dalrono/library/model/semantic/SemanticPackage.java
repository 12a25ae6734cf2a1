/*
 * Builds the semantic model in code: the abstract Feature with its shared attributes, the Datatype
 * enum mirrored from the Java enum, the Attribute and Reference subclasses, and Semantic, which
 * contains a list of features. The order matters because each class or enum must exist before it
 * serves as a supertype or a feature type.
 */
package com.dalrono.library.model.semantic;

import com.dalrono.library.model.ModelFactory;
import com.dalrono.library.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The library's semantic model, the content of "*.csem" files: an element class
 * ({@link Semantic}) and its features ({@link Attribute}, {@link Reference}).
 */
public class SemanticPackage extends ModelPackage {

	/** The package, registered on first use. */
	public static final SemanticPackage eINSTANCE = new SemanticPackage();

	private SemanticPackage() {
		super("semantic", "http://www.dalrono.com/library/model/semantic", new ModelFactory());
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass feature = addClass("Feature", Feature.class);
		// This matches the Java class Feature, which is itself abstract.
		feature.setAbstract(true);
		for (String name : new String[] {"name", "title", "description", "category", "viewPattern"})
			addAttribute(feature, name, ecore.getEString(), false);
		addAttribute(feature, "visible", ecore.getEBoolean(), false);
		addAttribute(feature, "multiple", ecore.getEBoolean(), false);

		EEnum datatype = EcoreFactory.eINSTANCE.createEEnum();
		datatype.setName("Datatype");
		datatype.setInstanceClass(Datatype.class);
		// Each literal copies the constant's name and value and keeps the constant as its
		// instance, so ModelFactory.createFromString turns "integer" into Datatype.INTEGER; the
		// gaps in the values (5, 7) carry over.
		for (Datatype value : Datatype.values()) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(value.getName());
			literal.setValue(value.getValue());
			literal.setInstance(value);
			datatype.getELiterals().add(literal);
		}
		getEClassifiers().add(datatype);

		EClass attribute = addClass("Attribute", Attribute.class, feature);
		addAttribute(attribute, "datatype", datatype, false);
		for (String name : new String[] {"defaultValue", "options", "units", "editPattern"})
			addAttribute(attribute, name, ecore.getEString(), false);

		EClass reference = addClass("Reference", Reference.class, feature);
		addAttribute(reference, "referenceURI", ecore.getEString(), false);
		addAttribute(reference, "subReferenceURI", ecore.getEString(), true);
		addAttribute(reference, "wizard", ecore.getEBoolean(), false);

		EClass semantic = addClass("Semantic", Semantic.class);
		for (String name : new String[] {"title", "description", "icon"})
			addAttribute(semantic, name, ecore.getEString(), false);
		addAttribute(semantic, "abstraction", ecore.getEBoolean(), false);
		addAttribute(semantic, "supertype", ecore.getEString(), true);
		// This is a containment list typed by the abstract Feature, so its entries are Attribute
		// or Reference objects.
		addReference(semantic, "feature", feature, true, true);
	}
}
