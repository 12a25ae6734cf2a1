/*
 * Template-factory module adapter that adds a merge operation, delegating to the template
 * currently being processed.
 */
package com.dalrono.diagram.egl;

import org.eclipse.epsilon.egl.EglTemplate;
import org.eclipse.epsilon.egl.EglTemplateFactoryModuleAdapter;
import org.eclipse.epsilon.eol.exceptions.EolRuntimeException;

public class DiagramEglTemplateFactoryModuleAdapter extends
		EglTemplateFactoryModuleAdapter {

	public DiagramEglTemplateFactoryModuleAdapter(DiagramTemplateFactory factory) {
		super(factory);
	}

	public Object merge(String initialContent) throws EolRuntimeException {
		EglTemplate currentTemplate = getCurrentTemplate();
		// Returns null instead of failing when no template is current.
		return (currentTemplate == null) ? null : currentTemplate.merge(initialContent);
	}
	
}
