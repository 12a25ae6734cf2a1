package com.dalrono.diagram;

/**
 * Contains the Debug options to use when setting up <code>.options</code> file.
 */
public final class DiagramDebugOptions {
	
	/**
	 * enable debugging
	 */
	public static final String DEBUG = "com.dalrono.diagram/debug";
	
	/**
	 * enable/disable methods entering tracing
	 */
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering";
	
	/**
	 * enable/disable methods exiting tracing
	 */
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting";
	
	/**
	 * enable/disable the throwing exceptions tracing
	 */
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing";
	
	/**
	 * enable/disable the catching exceptions tracing
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching";


	/**
	 * Only constants live here; each key extends DEBUG, e.g. METHODS_ENTERING is
	 * "com.dalrono.diagram/debug/methods/entering".
	 */
	private DiagramDebugOptions() {
		// static access only
	}
	
}
