/*
 * Holds string values shared between classes: three data keys, the name of an edit annotation and
 * the detail keys read from it, three extension strings, two more extension strings and a marker
 * attribute name. Each value is compared as an exact string (map keys, annotation names), so
 * changing one stops matching any data already stored under the old value.
 */
package com.dalrono.diagram.constants;

/**
 * Provides ID's for common use for strings used in multiple places
 * 
 *
 */
public class StringConstants {

	public static final String NOTATION_DATA = "notation";
	public static final String DIAGRAM_DATA = "diagram";
	public static final String SEMANTIC_DATA = "semantic";

	/**
	 * Annotations
	 */
	public static final String EDIT_ANNOTATION = "editAnnotation";

	/**
	 * Detail keys looked up in the details map of the EAnnotation named EDIT_ANNOTATION;
	 * ReferenceWizardDialog reads the title key to name its window.
	 */
	public static final String EDIT_ANNOTATION_TITLE = "title";
	public static final String EDIT_ANNOTATION_DESC = "desc";
	public static final String EDIT_ANNOTATION_CATEGORY = "cat";
	public static final String EDIT_ANNOTATION_ICON = "icon";
	public static final String EDIT_ANNOTATION_VISIBLE = "visible";
	public static final String EDIT_ANNOTATION_UNITS = "units";
	public static final String EDIT_ANNOTATION_VIEW_PATTERN = "viewPattern";
	public static final String EDIT_ANNOTATION_EDIT_PATTERN = "editPattern";
	public static final String EDIT_ANNOTATION_WIZARD = "wiz";

	/**
	 * Bare extension strings with no leading dot.
	 */
	public static final String NOTATION_EXT = "cnot";
	public static final String DIAGRAM_EXT = "cdgm";
	public static final String SEMANTIC_EXT = "csem";

	public static final String SEMANTIC_EVL_EXT = "evl";
	public static final String SEMANTIC_EGL_EXT = "egl";

	public static final String MARKER_ATTRIBUTE_URI = "uri";
}
