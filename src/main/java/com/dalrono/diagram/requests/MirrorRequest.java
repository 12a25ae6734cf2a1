package com.dalrono.diagram.requests;

/**
 * A request to reflect objects across the line y = gradient * x + intercept. A gradient of
 * positive infinity stands for the vertical line x = intercept.
 */
public class MirrorRequest extends OrientationRequest {

	private double gradient;

	private double intercept;

	/**
	 * Creates a request to mirror across the vertical line x = 0.
	 */
	public MirrorRequest() {
		this(Double.POSITIVE_INFINITY, 0);
	}

	/**
	 * Creates a request to mirror across the line y = gradient * x + intercept.
	 */
	public MirrorRequest(double gradient, double intercept) {
		super("mirror_request");
		this.gradient = gradient;
		this.intercept = intercept;
	}

	/**
	 * @return the slope of the mirror line
	 */
	public double getGradient() {
		return gradient;
	}

	/**
	 * @return the y intercept of the mirror line, or its x for a vertical line
	 */
	public double getIntercept() {
		return intercept;
	}
}
