package com.dalrono.diagram.model;

import com.dalrono.semantic.SemanticPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Package of the element classes in one library folder: its namespace URI is the folder's path
 * relative to the install area, and it builds each class from "&lt;folder&gt;/&lt;Class&gt;.csem".
 */
public class ElementPackage extends AbstractPackage {

	/**
	 * Creates and registers the package of the folder, named after its last segment.
	 */
	public ElementPackage(String nsURI) {
		this(nsURI, nsURI.substring(nsURI.lastIndexOf('/') + 1));
	}

	/**
	 * Creates and registers the package of the folder under the given name.
	 */
	public ElementPackage(String nsURI, String name) {
		super(nsURI, new ElementFactory());
		setNsURI(nsURI);
		setName(name);
		setNsPrefix(name);
		// the semantic files are read through the library's semantic model
		com.dalrono.library.model.semantic.SemanticPackage.eINSTANCE.getName();
	}

	/**
	 * The diagram's root class "Circuit" is a circuit root, a "Wire" has no default supertype,
	 * every other class is an element.
	 */
	@Override
	protected EClass getDefaultSuperType(String className) {
		switch (className) {
		case "Circuit":
			return SemanticPackage.eINSTANCE.getBaseCircuit();
		case "Wire":
			return null;
		default:
			return SemanticPackage.eINSTANCE.getElement();
		}
	}
}
