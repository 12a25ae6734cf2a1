/*
 * Renders a template and merges the result with a file's existing text instead of overwriting it.
 */
package com.dalrono.diagram.egl;

import org.eclipse.epsilon.egl.EglTemplate;
import org.eclipse.epsilon.egl.exceptions.EglRuntimeException;
import org.eclipse.epsilon.egl.execute.context.IEglContext;
import org.eclipse.epsilon.egl.spec.EglTemplateSpecification;

public class DiagramEglTemplate extends EglTemplate {

	public DiagramEglTemplate(EglTemplateSpecification spec, IEglContext context)
			throws Exception {
		super(spec,context);
	}

	@Override
	public String merge(String initialContents) throws EglRuntimeException {
	    // Processes the template first if needed, so merge can be called without a prior
	    // process().
	    if (!isProcessed())
	        process();
	    
		final ProtectedBlockPartitioner partitioner = new ProtectedBlockPartitioner();
		// The generated contents and the existing contents go to a Merger built over a
		// ProtectedBlockPartitioner, and its result is returned.
		Merger merger = new Merger(partitioner, getContents(), initialContents);
        return merger.merge();
	}
	
}
