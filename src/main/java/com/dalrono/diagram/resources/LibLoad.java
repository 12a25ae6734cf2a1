package com.dalrono.diagram.resources;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.gmf.runtime.emf.core.resources.GMFLoad;
import org.xml.sax.helpers.DefaultHandler;

/**
 * custom load class capable of resolving custom packages over filesystem paths
 * 
 *
 */
public class LibLoad extends GMFLoad {

	public LibLoad(XMLHelper xmiHelper) {
		super(xmiHelper);
	}

	/**
	 * creates a SAX handler wrapping a {@link LibHandler}
	 */
	protected DefaultHandler makeDefaultHandler() {
		return new SAXWrapper(new LibHandler(resource, helper, options));
	}

}
