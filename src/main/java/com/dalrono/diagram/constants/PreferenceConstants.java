package com.dalrono.diagram.constants;

/**
 * Constants to handle preference with ease
 * 
 *
 */
public interface PreferenceConstants {

	/**
	 * Preferences constants for appearance
	 */
	public static final String PREF_LINE_WIDTH = "com.dalrono.preference.appearance.lineWidth";

	/**
	 * Preference string for the list of tools in the Library
	 */
	public static final String PREF_LIBRARY_TOOLS = "Library.tools";

	/**
	 * Preference string for turning off automatic validation
	 */
	public static final String PREF_AUTO_VALIDATE_OFF = "com.dalrono.preference.auto.validate.off";

	/**
	 * Preference string for the Diagram Semantic
	 */
	public static final String PREF_DIAGRAM_SEMANTIC = "com.dalrono.preference.diagram.semantic";

	/**
	 * Preference string for the Connection Semantic
	 */
	public static final String PREF_CONNECTION_SEMANTIC = "com.dalrono.preference.connection.semantic";

}
