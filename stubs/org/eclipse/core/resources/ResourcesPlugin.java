// Stand-in for Eclipse's workspace (org.eclipse.core.resources) ResourcesPlugin: the workspace is the
// host's, and its root is the disk's, so that a workspace path /p/f/x names the file /p/f/x on disk,
// as the new-diagram wizard's folders do.
package org.eclipse.core.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public final class ResourcesPlugin {

	private static final Root ROOT = new Root();

	private ResourcesPlugin() {
	}

	public static IWorkspace getWorkspace() {
		return () -> ROOT;
	}

	private static IResource of(IPath path, boolean file) {
		path = Path.ROOT.append(path);
		return file ? new WsFile(path) : path.segmentCount() == 0 ? ROOT
				: path.segmentCount() == 1 ? new Project(path) : new Folder(path);
	}

	private static CoreException fail(String message, Throwable cause) {
		return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", message, cause));
	}

	private abstract static class Res implements IResource {

		final IPath path;

		Res(IPath path) {
			this.path = path;
		}

		public boolean exists() {
			return getLocation().toFile().exists();
		}

		public IPath getFullPath() {
			return path;
		}

		public IPath getLocation() {
			// Unlike Eclipse, where the location is the resource's place in the local file system,
			// this gives back the workspace path itself.
			return path;
		}

		public String getName() {
			return path.segmentCount() == 0 ? "" : path.lastSegment();
		}

		public IContainer getParent() {
			return path.segmentCount() == 0 ? null : (IContainer) of(path.removeLastSegments(1), false);
		}

		public void refreshLocal(int depth, IProgressMonitor monitor) {
			// the disk is read on every call
		}

		public <T> T getAdapter(Class<T> adapter) {
			return Platform.getAdapterManager().getAdapter(this, adapter);
		}

		@Override
		public boolean equals(Object o) {
			return o != null && o.getClass() == getClass() && ((Res) o).path.equals(path);
		}

		@Override
		public int hashCode() {
			return path.hashCode();
		}

		@Override
		public String toString() {
			return path.toString();
		}

		void mkdir() throws CoreException {
			// Unlike Eclipse, creating a project or folder that already exists does not throw
			// here, and missing parent folders are made as well.
			if (!getLocation().toFile().mkdirs() && !exists())
				throw fail("Cannot create " + path, null);
		}
	}

	private static class Container extends Res implements IContainer {

		Container(IPath path) {
			super(path);
		}

		public IResource[] members() throws CoreException {
			// Unlike Eclipse, names that begin with a dot, such as .project, are left out of the
			// members.
			File[] files = getLocation().toFile().listFiles(f -> !f.getName().startsWith("."));
			if (files == null)
				throw fail("No such container: " + path, null);
			IResource[] members = new IResource[files.length];
			for (int i = 0; i < files.length; i++)
				members[i] = of(path.append(files[i].getName()), files[i].isFile());
			return members;
		}
	}

	private static final class Root extends Container implements IWorkspaceRoot {

		Root() {
			super(Path.ROOT);
		}

		public IFile getFile(IPath filePath) {
			return (IFile) of(filePath, true);
		}
	}

	private static final class Project extends Container implements IProject {

		Project(IPath path) {
			super(path);
		}

		public void create(IProgressMonitor monitor) throws CoreException {
			mkdir();
		}

		/** A folder on disk is always open. */
		public void open(IProgressMonitor monitor) {
		}
	}

	private static final class Folder extends Container implements IFolder {

		Folder(IPath path) {
			super(path);
		}

		public void create(boolean force, boolean local, IProgressMonitor monitor) throws CoreException {
			mkdir();
		}
	}

	private static final class WsFile extends Res implements IFile {

		WsFile(IPath path) {
			super(path);
		}

		public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException {
			try {
				// A null source writes an empty file here, while Eclipse creates the file as not
				// local.
				Files.copy(source != null ? source : InputStream.nullInputStream(), getLocation().toFile().toPath());
			} catch (IOException e) {
				throw fail("Cannot create " + path, e);
			}
		}

		public void createLink(java.net.URI location, int updateFlags, IProgressMonitor monitor) {
			// the workspace path is the file's place on disk already
		}
	}
}
