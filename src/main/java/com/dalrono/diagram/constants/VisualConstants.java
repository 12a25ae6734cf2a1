/*
 * Five visual ID strings; callers match them as exact, case-sensitive text, so a renamed value no
 * longer matches.
 */
package com.dalrono.diagram.constants;

/**
 * String constants for visual Id's
 * 
 *
 */
public class VisualConstants {

	public static final String ANNOTATION = "Annotation";
	public static final String ELEMENT = "Element";
	public static final String TERMINAL = "Terminal";
	public static final String WIRE = "Wire";
	public static final String ANNOTATION_COMPARTMENT = "AnnotationCompartment";

}
