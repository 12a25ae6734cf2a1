package com.dalrono.library.model.semantic;

/**
 * A value feature of a library element class.
 */
public class Attribute extends Feature {

	/** @return the value type */
	public Datatype getDatatype() {
		return (Datatype) get("datatype");
	}

	/** @return the default value as text */
	public String getDefaultValue() {
		return (String) get("defaultValue");
	}

	/** @return the comma-separated options of an enumeration */
	public String getOptions() {
		return (String) get("options");
	}

	/** @return the units of the value */
	public String getUnits() {
		return (String) get("units");
	}

	/** @return the pattern the value is edited with */
	public String getEditPattern() {
		return (String) get("editPattern");
	}
}
