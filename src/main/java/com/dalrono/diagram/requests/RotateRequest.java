package com.dalrono.diagram.requests;

/**
 * A request to change the orientation of an object
 *
 */
public class RotateRequest extends OrientationRequest {
	private double angle;

	public RotateRequest(){
		// The default angle is 0.0.
		this(0.0);
	}
	
    /**
     * Creates a rotate request with the given angle.
     */
    public RotateRequest(double angle) {
        // Every instance carries the "rotate_request" type, whatever its angle.
        super("rotate_request");
        this.angle = angle;
    }

    public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}
}
