/*
 * Makes a workspace file for an EMF resource's file location, creating any missing project and
 * folders, then links that workspace file to the location on disk.
 */
package com.dalrono.diagram.util;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class ResourceUtil {

	public static IFile create(Resource emfResource, IProgressMonitor monitor) {
		try {
			URI uri = emfResource.getURI();
			String location = uri.toFileString();
			// The file-system path is used as a workspace path, so its first segment names the
			// project: /data/m/a.model maps to project data, folder m.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
			if (!file.exists()) {
				mkDirs(file, monitor);
				file.create(null, false, monitor);
				file.refreshLocal(IResource.DEPTH_ZERO, monitor);
			}
			// REPLACE keeps the call from failing when the file already exists and
			// ALLOW_MISSING_LOCAL lets the disk location be absent; a CoreException is printed and
			// null returned.
			file.createLink(Paths.get(location).toUri(), IResource.ALLOW_MISSING_LOCAL | IResource.REPLACE, monitor);
			return file;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Climbs to the first existing container, inserting at the front so creation runs top down; a
	 * new project is created and opened before its folders.
	 */
	public static void mkDirs(IFile file, IProgressMonitor monitor) throws CoreException {
		List<IContainer> containers = new ArrayList<>();
		IContainer container = file.getParent();
		while (container != null && !container.exists()) {
			containers.add(0, container);
			container = container.getParent();
		}

		for (IContainer con : containers) {
			if (con instanceof IFolder) {
				IFolder folder = (IFolder) con;
				folder.create(true, true, monitor);
			} else if (con instanceof IProject) {
				IProject project = (IProject) con;
				project.create(monitor);
				project.open(monitor);
			}
		}
	}

}
