/*
 * Builds a throwaway Ecore package whose nsURI is a temporary folder and writes a Part.egl
 * template into that folder. It checks that the factory renders the template matching an
 * instance's class name, and gives null for a class that has no template.
 */
package com.dalrono.diagram.egl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EObjectTemplateFactoryTest {

	@Test
	void rendersTheTemplateOfTheInstanceClassOrGivesNull(@TempDir Path folder) throws Exception {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		// The template is looked up through this package, so its nsURI is the folder where
		// Part.egl is written.
		ePackage.setNsURI(folder.toString());
		EClass part = EcoreFactory.eINSTANCE.createEClass();
		part.setName("Part");
		EAttribute gain = EcoreFactory.eINSTANCE.createEAttribute();
		gain.setName("gain");
		gain.setEType(EcorePackage.Literals.EDOUBLE);
		part.getEStructuralFeatures().add(gain);
		EClass other = EcoreFactory.eINSTANCE.createEClass();
		other.setName("Other");
		ePackage.getEClassifiers().add(part);
		ePackage.getEClassifiers().add(other);
		// params gives each feature's name and value, and formatter turns 2000.0 into "2k", which
		// makes "gain=2k".
		Files.writeString(folder.resolve("Part.egl"), "[%=params.gain.name%]=[%=formatter.format(params.gain.value)%]");

		EObject instance = EcoreUtil.create(part);
		instance.eSet(gain, 2000.0);
		EObjectTemplateFactory factory = new EObjectTemplateFactory();
		assertEquals("gain=2k", factory.load(instance).process());
		// Other has no Other.egl next to it, so load gives null instead of a template.
		assertNull(factory.load(EcoreUtil.create(other)));
	}
}
