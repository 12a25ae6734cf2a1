package com.dalrono.library.model.notation;

import com.dalrono.library.model.ModelFactory;
import com.dalrono.library.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The library's notation model, the content of "*.cnot" files: a palette tool ({@link Notation}).
 */
public class NotationPackage extends ModelPackage {

	/** The package, registered on first use. */
	public static final NotationPackage eINSTANCE = new NotationPackage();

	private NotationPackage() {
		super("notation", "http://www.dalrono.com/library/model/notation", new ModelFactory());
		EClass notation = addClass("Notation", Notation.class);
		for (String name : new String[] {"path", "title", "tooltip", "iconSm", "iconLg", "hint", "diagram"})
			addAttribute(notation, name, EcorePackage.eINSTANCE.getEString(), false);
		addAttribute(notation, "semantic", EcorePackage.eINSTANCE.getEString(), true);
	}
}
