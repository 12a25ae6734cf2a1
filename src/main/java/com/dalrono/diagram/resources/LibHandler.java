/*
 * Resolves XML namespace URIs to EPackages while a diagram file is loaded, with a fallback for
 * URIs that name directories. The semantic and GMF notation namespaces go straight to the standard
 * lookup. Any other URI is first looked up in the extended metadata or the package registry. If
 * that fails, it is mapped through DirUtil's install path, and a directory there becomes a new
 * ElementPackage named after the directory, which is then registered.
 */
package com.dalrono.diagram.resources;

import com.dalrono.common.util.DirUtil;
import com.dalrono.diagram.model.ElementPackage;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFHandler;

/**
 * custom Handler that will attempt to match NsURI's if they come from an installation directory
 */
public class LibHandler extends GMFHandler {

	public LibHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options) {
		super(xmiResource, helper, options);
	}

	@Override
	protected EPackage getPackageForURI(String uriStr) {
		// The comparison ignores case, so these two namespaces never reach the directory check.
		if(uriStr.equalsIgnoreCase("www.dalrono.com/semantic") ||
				uriStr.equalsIgnoreCase("http://www.eclipse.org/gmf/runtime/1.0.3/notation")){
			return super.getPackageForURI(uriStr);
		}
		EPackage result = (extendedMetaData == null ? packageRegistry.getEPackage(uriStr) : extendedMetaData
			.getPackage(uriStr));
		if(result == null){
			// Reached only when no package is known for the URI; registering the new package below
			// lets a later lookup of this URI stop at the registry step.
			Path p = Paths.get(DirUtil.getInstallResolvedPath(uriStr));
			File f = p.normalize().toFile();
			
			if(f!=null && f.isDirectory()){
				result = new ElementPackage(uriStr, f.getName());
               	if(extendedMetaData != null){
               		extendedMetaData.putPackage(extendedMetaData.getNamespace(result), result);
               	}
               	else{
               		packageRegistry.put(result.getNsURI(), result);
               	}
			}
			else{
				// A URI whose resolved path is not a directory falls back to the standard GMF
				// resolution.
				result = super.getPackageForURI(uriStr);
			}
		}
		return result;
	}
}
