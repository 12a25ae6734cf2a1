package com.dalrono.diagram.providers;

import com.dalrono.diagram.model.WireMetamodelType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeEnumerator;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class DiagramElementTypes extends AbstractElementTypeEnumerator {

	static {
		ElementTypeRegistry.getInstance().register(new WireMetamodelType());
	}

	/**
	 * Both types are looked up once, at class initialization, by their element type ids. The wire
	 * type is registered just before, so it is found even before any palette is built.
	 */
	public static final IElementType WIRE = getElementType(WireMetamodelType.ID);

	public static final IElementType TERMINAL = getElementType("com.dalrono.semantic.Terminal");
}
