package com.dalrono.diagram.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;

/**
 * custom resource class capable of resolving custom packages over filesystem paths
 * 
 *
 */
public class LibResource extends GMFResource {

	public LibResource(URI uri) {
		super(uri);
	}

	/**
	 * Reads go through LibLoad, so namespace URIs naming installation directories resolve while
	 * loading.
	 */
	@Override
	protected XMLLoad createXMLLoad() {
		return new LibLoad(createXMLHelper());
	}
}
