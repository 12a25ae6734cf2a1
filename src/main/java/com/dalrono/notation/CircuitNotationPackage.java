package com.dalrono.notation;

import com.dalrono.library.model.ModelPackage;
import com.dalrono.library.model.notation.diagram.DiagramPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * The circuit's additions to the GMF notation: an element's location holding its symbol paths
 * ({@link PathConstraint}), a terminal's place by point index ({@link IndexConstraint}), and the
 * transient label of an element's feature ({@link Annotation}).
 */
public class CircuitNotationPackage extends ModelPackage {

	/** The package, registered on first use. */
	public static final CircuitNotationPackage eINSTANCE = new CircuitNotationPackage();

	private final EReference pathConstraintPath;

	private final EAttribute indexConstraintIndex;

	private CircuitNotationPackage() {
		super("cnotation", "www.dalrono.com/notation", CircuitNotationFactory.eINSTANCE);
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass pathConstraint = addClass("PathConstraint", PathConstraint.class, NotationPackage.eINSTANCE.getLocation());
		pathConstraintPath = addReference(pathConstraint, "path",
				(EClass) DiagramPackage.eINSTANCE.getEClassifier("Path"), true, true);
		EClass indexConstraint = addClass("IndexConstraint", IndexConstraint.class,
				NotationPackage.eINSTANCE.getLayoutConstraint());
		indexConstraintIndex = addAttribute(indexConstraint, "index", ecore.getEInt(), false);
		EClass annotation = addClass("Annotation", Annotation.class);
		addReference(annotation, "feature", ecore.getEStructuralFeature(), false, false);
		addReference(annotation, "source", ecore.getEObject(), false, false);
		addAttribute(annotation, "defaultValue", ecore.getEString(), false);
	}

	/** @return the symbol paths of an element's location */
	public EReference getPathConstraint_Path() {
		return pathConstraintPath;
	}

	/** @return the point index of a terminal's place */
	public EAttribute getIndexConstraint_Index() {
		return indexConstraintIndex;
	}
}
