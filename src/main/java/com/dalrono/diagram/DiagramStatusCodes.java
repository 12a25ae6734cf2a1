package com.dalrono.diagram;

/**
 * Codes passed to Log.error; the values are not contiguous, so keep each new one distinct.
 */
public final class DiagramStatusCodes {
	
    /** Status for Ok. */
    public static final int OK = 0;

    /** Status for Error. */
    public static final int ERROR = 1;
	
    /** Status for Command Failure. */
    public static final int COMMAND_FAILURE = 4;
    
    /** Status for Resource Failure. */
    public static final int RESOURCE_FAILURE = 5;
    
    /** Status for Warning. */
    public static final int WARNING = 7;

	private DiagramStatusCodes() {
		//static access only
	}
}
