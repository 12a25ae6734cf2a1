package com.dalrono.common.util;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.core.runtime.Platform;

/**
 * Paths in the install area, the folder the program is installed in.
 */
public class DirUtil {

	/** The install area. */
	private static final Path INSTALL = Paths.get(Platform.getInstallLocation().getURL().getPath()).toAbsolutePath();

	/** The element library's folder. */
	public static final String LIB_PATH = getInstallResolvedPath("model");

	/**
	 * @return the path resolved against the install area (an absolute path stays as it is)
	 */
	public static String getInstallResolvedPath(String path) {
		return INSTALL.resolve(path).toString();
	}

	/**
	 * @return the path relative to the install area, or the path itself when it lies outside
	 */
	public static String getInstallRelativePath(String path) {
		Path p = Paths.get(path).toAbsolutePath().normalize();
		return p.startsWith(INSTALL) ? INSTALL.relativize(p).toString() : path;
	}
}
