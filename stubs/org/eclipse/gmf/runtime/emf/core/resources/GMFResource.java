// Stand-in for GMF's EMF core resources (XMI with UUIDs): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class GMFResource extends XMIResourceImpl {

	public GMFResource(URI uri) {
		super(uri);
	}

	@Override
	protected boolean useUUIDs() {
		return true;
	}

	@Override
	protected XMLLoad createXMLLoad() {
		return new GMFLoad(createXMLHelper());
	}
}
