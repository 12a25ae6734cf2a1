package com.dalrono.diagram.constants;

/**
 * Defines request constants
 * 
 *
 */
public interface RequestConstants {

	/**
	 * Request to rotate an element
	 */
	public static final String REQ_ROTATE = "rotate_request";

	/**
	 * Request to mirror an element
	 */
	public static final String REQ_MIRROR = "mirror_request";

}
