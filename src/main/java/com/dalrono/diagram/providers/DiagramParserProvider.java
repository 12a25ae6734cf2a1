/*
 * Supplies ParameterParser instances for Annotation notation elements, one per structural feature
 * an annotation displays. provides answers a GetParserOperation by calling getParser on its hint.
 * getParser adapts the hint to an EObject and, for an Annotation, fetches or builds the parser for
 * its feature. Parsers are created lazily and cached in featureToParserMap, so all annotations
 * showing the same feature share one parser, configured from that feature's editAnnotation
 * patterns.
 */
package com.dalrono.diagram.providers;

import com.dalrono.diagram.parsers.ParameterParser;
import com.dalrono.notation.Annotation;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;

/**
 * Provides parsers for viewing and editing circuit elements. Returns {@link ParameterParser}s
 * 
 */
public class DiagramParserProvider extends AbstractProvider implements IParserProvider {

	/**
	 * Cache keyed by feature; an entry is added on first use and is never removed.
	 */
	private Map<EStructuralFeature, IParser> featureToParserMap = new HashMap<EStructuralFeature, IParser>();

	/**
	 * asserts the operation is a {@link GetParserOperation} or returns false
	 */
	public boolean provides(IOperation op) {
		if (op instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) op).getHint();
			if (hint == null) {
				return false;
			}
			// This call can build and cache the parser, so answering provides already prepares the
			// parser that getParser later returns.
			if (getParser(hint) != null) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Retrieves an argument specifier {@link IParser}
	 */
	public IParser getParser(IAdaptable hint) {
		EObject eObject = (EObject) hint.getAdapter(EObject.class);
		if (eObject != null) {
			if (eObject instanceof Annotation) {
				Annotation anno = (Annotation) eObject;
				// Any non-Annotation EObject, or a hint that does not adapt to EObject, yields
				// null and so no parser from this provider.
				return getFeatureParser(anno.getFeature());
			}
		}
		return null;
	}

	private IParser getFeatureParser(EStructuralFeature feature) {
		IParser parser = featureToParserMap.get(feature);

		// An annotation without a feature has no parser.
		if (parser == null && feature != null) {
			parser = createFeatureParser(feature);
			if (feature != null && parser != null) {
				featureToParserMap.put(feature, parser);
			}
		}
		return parser;
	}

	/**
	 * creates an argument specifier parser, using edit/view patterns if found in
	 * the {@link EStructuralFeature}'s {@link EAnnotation}
	 */
	protected IParser createFeatureParser(EStructuralFeature attribute) {
		ParameterParser pp = new ParameterParser(attribute);
		// Only the editPattern and viewPattern details are read; a missing key leaves that pattern
		// unset on the parser.
		EAnnotation annotation = attribute.getEAnnotation("editAnnotation");
		if (annotation != null) {
			EMap<String, String> annotMap = annotation.getDetails();
			String editPattern = annotMap.get("editPattern");
			if (editPattern != null) {
				pp.setEditPattern(editPattern);
			}
			String viewPattern = annotMap.get("viewPattern");
			if (viewPattern != null) {
				pp.setViewPattern(viewPattern);
			}
		}		
		return pp;
	}

}
