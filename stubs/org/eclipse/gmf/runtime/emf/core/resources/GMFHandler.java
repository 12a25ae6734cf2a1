// Stand-in for GMF's EMF core resources (XMI with UUIDs): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.core.resources;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class GMFHandler extends SAXXMIHandler {

	public GMFHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options) {
		super(xmiResource, helper, options);
	}

	@Override
	protected EPackage getPackageForURI(String uriString) {
		return NotationPackage.eNS_URI.equals(uriString) ? NotationPackage.eINSTANCE : super.getPackageForURI(uriString);
	}
}
