package com.dalrono.diagram.constants;

/**
 * Constants for actions
 * 
 *
 */
public final class ActionConstants {

	/**
	 * Action identifier for rotating elements
	 */
	public static final String ROTATE_ACTION_ID = "com.dalrono.action.rotate"; //$NON-NLS-1$
	
	/**
	 * Action identifier for mirroring elements
	 */
	public static final String MIRROR_ACTION_ID = "com.dalrono.action.mirror"; //$NON-NLS-1$
	
}
