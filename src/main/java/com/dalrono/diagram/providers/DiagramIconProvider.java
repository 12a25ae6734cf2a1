/*
 * Answers GMF icon requests from a map of image descriptors keyed by EClass or by semantic hint
 * string. provides claims an IconOperation only when a descriptor exists for its hint. getIcon
 * resolves the same descriptor and turns it into an image.
 */
package com.dalrono.diagram.providers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.gmf.runtime.common.ui.services.icon.IconOperation;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class DiagramIconProvider extends AbstractProvider implements IIconProvider {

	/**
	 * Keys are EClass objects or semantic hint strings, and both kinds share one map.
	 */
	private final Map<Object, ImageDescriptor> descMap;
	
	public DiagramIconProvider() {
		descMap = new HashMap<Object, ImageDescriptor>();
	}

	@Override
	public boolean provides(IOperation operation) {

		if (operation instanceof IconOperation) {
			IconOperation iconOperation = (IconOperation) operation;
			IAdaptable adapter = iconOperation.getHint();
			ImageDescriptor descriptor = getImageDescriptor(adapter);
			return descriptor != null;
		}
		return false;
	}

	private ImageDescriptor getImageDescriptor(IAdaptable adapter) {
		// An EClass adapter takes precedence: if the hint adapts to an EClass, the string hint is
		// never consulted, even when that EClass has no entry.
		EClass eclass = (EClass) adapter.getAdapter(EClass.class);
		if (eclass != null) {
			return descMap.get(eclass);
		}
		String semanticHint = (String) adapter.getAdapter(String.class);
		return semanticHint != null ? descMap.get(semanticHint) : null;
	}

	@Override
	public Image getIcon(IAdaptable hint, int size) {
		ImageDescriptor descriptor = getImageDescriptor(hint);
		// createImage makes a new SWT Image on each call, which the caller then owns and must
		// dispose; a missing descriptor yields null.
		return descriptor != null ? descriptor.createImage() : null;
	}
}
