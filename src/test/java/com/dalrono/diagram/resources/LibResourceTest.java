/*
 * Saves a Resistor element through LibResource, then loads the file into a new resource set whose
 * registry knows only the semantic package. It checks that the element's class is rebuilt under
 * "model/tools" rather than reused, with the resistance and the terminal intact.
 */
package com.dalrono.diagram.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrono.diagram.model.ElementPackage;
import com.dalrono.semantic.SemanticFactory;
import com.dalrono.semantic.SemanticPackage;
import com.dalrono.semantic.Terminal;

import java.nio.file.Path;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibResourceTest {

	@Test
	@SuppressWarnings("unchecked")
	void savedElementLoadsAgainWithItsPackageFoundFromItsFolder(@TempDir Path dir) throws Exception {
		PlatformUI.getWorkbench();
		EClass resistor = (EClass) new ElementPackage("model/tools").getEClassifier("Resistor");
		EObject element = EcoreUtil.create(resistor);
		element.eSet(resistor.getEStructuralFeature("resistance"), 47.0);
		((List<EObject>) element.eGet(SemanticPackage.eINSTANCE.getElement_Terminal())).add(SemanticFactory.eINSTANCE.createTerminal());
		URI uri = URI.createFileURI(dir.resolve("a.sch").toString());
		Resource saved = new LibResource(uri);
		saved.getContents().add(element);
		saved.save(null);

		// as in a new session: the product's own packages are known, none under the folder
		ResourceSet fresh = new ResourceSetImpl();
		// A fresh registry keeps the load from finding the element package already registered, so
		// the class has to be built again from the folder.
		fresh.setPackageRegistry(new EPackageRegistryImpl());
		fresh.getPackageRegistry().put(SemanticPackage.eINSTANCE.getNsURI(), SemanticPackage.eINSTANCE);
		Resource loaded = new LibResource(uri);
		fresh.getResources().add(loaded);
		loaded.load(null);
		EObject copy = loaded.getContents().get(0);
		// A different EClass object proves that the package was rebuilt on load, not shared.
		assertNotSame(resistor, copy.eClass());
		assertEquals("model/tools", copy.eClass().getEPackage().getNsURI());
		assertEquals(47.0, copy.eGet(copy.eClass().getEStructuralFeature("resistance")));
		assertTrue(((List<EObject>) copy.eGet(SemanticPackage.eINSTANCE.getElement_Terminal())).get(0) instanceof Terminal);
	}
}
