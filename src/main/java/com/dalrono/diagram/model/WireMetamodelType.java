package com.dalrono.diagram.model;

import com.dalrono.diagram.edit.helpers.WireEditHelper;

import java.io.File;

import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;

/**
 * Element type of wires: the library's Wire class (model/Wire.csem), views made with the "Wire"
 * hint, edited by a {@link WireEditHelper}.
 */
public class WireMetamodelType extends MetamodelType implements IHintedType {

	/** The id of the wire type. */
	public static final String ID = "com.dalrono.semantic.Wire";

	/**
	 * Creates the wire type; it still has to be registered.
	 */
	public WireMetamodelType() {
		super(ID, null, "Wire", ElementMetamodelType.getEClass("model" + File.separator + "Wire"), new WireEditHelper());
	}

	/**
	 * @return "Wire"
	 */
	public String getSemanticHint() {
		return "Wire";
	}
}
