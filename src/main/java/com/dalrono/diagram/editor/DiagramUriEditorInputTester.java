/*
 * Matches editor inputs that are EMF URIEditorInputs whose URI has the file extension "sch"; the
 * method argument, args and expected value are not consulted.
 */
package com.dalrono.diagram.editor;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.ui.URIEditorInput;

public class DiagramUriEditorInputTester extends PropertyTester  
{

	/**
	 * Constructor for the tester.
	 */
	public DiagramUriEditorInputTester()
	{
		super();
	}

	/**
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object,
	 *      java.lang.String, java.lang.Object[], java.lang.Object)
	 */
	public boolean test(Object receiver, String method, Object[] args,
			Object expectedValue)
	{
		if (!(receiver instanceof URIEditorInput))
		{
			return false;
		}
		URIEditorInput editorInput = (URIEditorInput) receiver;
		// fileExtension() yields the text after the last dot of the last segment, so
		// "plant/pump.sch" gives "sch" and passes; a URI with no extension gives null, and equals
		// then returns false.
		return "sch".equals(editorInput.getURI().fileExtension());
	}
}
