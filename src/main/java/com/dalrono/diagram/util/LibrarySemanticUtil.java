/*
 * Loads semantic library models through EMF and wraps each in LibrarySemanticData, which gives its
 * features, title, description and an icon resolved next to the model file. Loaded data is cached
 * under the model's file path string, and getSemanticData reads that cache before loading through
 * a file URI built from the same path.
 */
package com.dalrono.diagram.util;

import com.dalrono.library.model.semantic.Feature;
import com.dalrono.library.model.semantic.Semantic;
import com.dalrono.library.model.semantic.SemanticPackage;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.resource.ImageDescriptor;

@SuppressWarnings("restriction")
public class LibrarySemanticUtil {

	public static class LibrarySemanticData {

		private final Semantic semantic;
		private ImageDescriptor icon;

		public LibrarySemanticData(Semantic semantic) {
			this.semantic = semantic;
		}

		/**
		 * Only features marked visible; an empty list when there is no semantic model.
		 */
		public List<Feature> getDefaultFeatures() {
			List<Feature> features = new ArrayList<>();
			if (semantic != null) {
				for (Feature feature : semantic.getFeature()) {
					if (feature.isVisible()) {
						features.add(feature);
					}
				}
				return features;
			}
			return features;
		}

		/**
		 * Unlike the feature methods, these expect a non-null semantic.
		 */
		public String getTitle() {
			return semantic.getTitle();
		}

		public String getDescription() {
			return semantic.getDescription();
		}

		/**
		 * Only a non-null icon is kept, so a failed lookup runs again on the next call.
		 */
		public ImageDescriptor getIcon() {
			if (icon == null) {
				icon = createIcon();
			}
			return icon;
		}

		/**
		 * A relative icon name resolves against the model file's folder; where a leading slash
		 * does not make a path absolute, it is dropped so the name still resolves under that
		 * folder. Any exception, such as a URI with no file form, and an empty or missing name
		 * give null.
		 */
		private ImageDescriptor createIcon() {
			try {
				URI uri = EcoreUtil.getURI(semantic);
				File file = Paths.get(uri.toFileString()).toFile();
				String iconFilename = semantic.getIcon();
				String parent = file.getParent();
				if (iconFilename != null && iconFilename.length() > 0) {
					Path path = Paths.get(iconFilename);
					if (!path.isAbsolute()) {
						if (iconFilename.startsWith("/")) {
							iconFilename = iconFilename.substring(1);
						}
						Path folder = Path.of(parent);
						path = folder.resolve(iconFilename);
					}
					return ImageDescriptor.createFromURL(path.toUri().toURL());
				}
			} catch (Exception e) {
			}
			return null;
		}

		public List<Feature> getFeatures() {
			return semantic != null ? semantic.getFeature() : Collections.emptyList();
		}

		/**
		 * Returns the first feature whose name matches ignoring case; a null name matches none.
		 */
		public Feature getFeature(String name) {
			if (semantic != null) {
				for (Feature feature : semantic.getFeature()) {
					if (feature.getName().equalsIgnoreCase(name)) {
						return feature;
					}
				}
			}
			return null;
		}

	}

	/**
	 * Keys are held weakly: an entry can be cleared once no other code holds that same key String,
	 * after which the next request loads the model again.
	 */
	private static WeakHashMap<String, LibrarySemanticData> semanticDataMap = new WeakHashMap<>();

	/**
	 * Loading happens outside the try, so load failures reach the caller; a root that is not a
	 * Semantic gives null and is not cached.
	 */
	public static LibrarySemanticData loadSemanticData(URI uri) {
		String key = uri.toFileString();
		LibrarySemanticData semanticData = semanticDataMap.get(key);
		if (semanticData == null) {
			ResourceSet set = new ResourceSetImpl();

			// ensure the emf package has been registered
			set.getPackageRegistry().put("http://www.dalrono.com/library/model/semantic",
					SemanticPackage.eINSTANCE);

			// load the semantic model
			Resource resource = set.getResource(uri, true);

			// get the model content from the resource
			EObject model = resource.getContents().get(0);
			try {
				if (model != null && model instanceof Semantic) {
					semanticData = new LibrarySemanticData((Semantic) model);
					if (semanticData != null) {
						semanticDataMap.put(key, semanticData);
					}
				}
			} catch (Exception e) {
			}
		}
		return semanticData;
	}

	public static LibrarySemanticData getSemanticData(String key) {
		if (key != null) {
			LibrarySemanticData metaData = semanticDataMap.get(key);
			if (metaData == null) {
				return loadSemanticData(URI.createFileURI(key));
			}
			return metaData;
		}
		return null;
	}

}
