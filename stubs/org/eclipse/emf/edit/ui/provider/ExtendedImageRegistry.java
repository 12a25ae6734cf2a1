// Stand-in for EMF's ExtendedImageRegistry (org.eclipse.emf.edit.ui): the EMF UI jars served need the
// workbench, which is the host program here.
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ExtendedImageRegistry {

	public static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> table = new HashMap<>();

	public static ExtendedImageRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized Image getImage(Object object) {
		if (object instanceof Image || object == null)
			return (Image) object;
		Image image = table.get(object);
		if (image == null) {
			ImageDescriptor descriptor = getImageDescriptor(object);
			image = descriptor == null ? null : descriptor.createImage(false);
			if (image != null)
				table.put(object, image);
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		try {
			// Composed images from EMF item providers give null here, while EMF's
			// ExtendedImageRegistry builds a composite image for them.
			return object instanceof ImageDescriptor ? (ImageDescriptor) object
					: object instanceof URL ? ImageDescriptor.createFromURL((URL) object)
					: object instanceof org.eclipse.emf.common.util.URI ? ImageDescriptor.createFromURL(new URL(object.toString()))
					: null;
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}
}
