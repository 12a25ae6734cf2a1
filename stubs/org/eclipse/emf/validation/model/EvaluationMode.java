// Stand-in for EMF Validation's EvaluationMode: the 2007 jar needs its plug-in started inside Eclipse.
package org.eclipse.emf.validation.model;

public enum EvaluationMode {
	LIVE,
	BATCH
}
