package com.dalrono.diagram.edit.policies;

import com.dalrono.notation.Annotation;
import com.dalrono.notation.CircuitNotationFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.DescriptionStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class AnnotationCompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * Activates all child edit parts before performing the canonical refresh.
	 */
	@Override
	protected void refreshOnActivate() {
		// Every current child part is activated before the inherited canonical refresh runs.
		List<?> c = getHost().getChildren();
		for (int i = 0; i < c.size(); i++) {
			EditPart element = (EditPart) c.get(i);
			element.activate();
		}
		super.refreshOnActivate();
	}
	
	/** The canonical synchronization uses annotation tags within the element's description field
	 * to synchronize with external sources. The description will contain a comma-delimited list
	 * of field names i.e. Capacitance,RatedVoltage,FormFactor,etc.. and all listed fields will be
	 * shown as annotations that will update as the value in the source model changes.
	 */
	protected Set<EStructuralFeature> getFeaturesToSynchronize() {
		EObject semantic = getSemanticModel();
		
		//find the description annotation - this will list the synchronized fields
		//<feature>,<feature>,<feature>,...
		Set<EStructuralFeature> set = new HashSet<EStructuralFeature>();
		EList<EStructuralFeature> features = semantic.eClass().getEAllStructuralFeatures();
		for (EStructuralFeature feature : features) {
			if (isFeatureCanonical(feature)) {
				set.add(feature);
			}
		}
		return set;
	}
	
	/**
	 * The description is parsed again on each call. Names must match exactly after trimming, and
	 * case counts.
	 */
	protected boolean isFeatureCanonical(EStructuralFeature feature) {
		View view = getNotationModel();
		List<String> features = getFeaturedLabels(view);
		return features.contains(feature.getName());
	}
	
	private List<String> getFeaturedLabels(View view) {
		// The tag list is read from the container view's DescriptionStyle, not from this view. The
		// container must be a View or the cast fails.
		View containerView = (View)view.eContainer();
		
		DescriptionStyle descStyle = (DescriptionStyle)containerView.getStyle(NotationPackage.eINSTANCE.getDescriptionStyle());
		
		if (descStyle == null) {
			return Collections.emptyList();
		}
		
		String description = descStyle.getDescription();
		List<String> features = new ArrayList<String>();
		// A null or empty description yields no tags, so nothing is synchronized. " Capacitance ,
		// RatedVoltage" gives [Capacitance, RatedVoltage]. String.split drops a trailing empty
		// segment, so "A,B," gives [A, B].
		if (description != null && description.length() > 0) {
			//split by comma, if necessary
			String[] segments = description.split(",");
			for (String segment : segments) {
				features.add(segment.trim());
			}
			return features;
		}
		return features;
	}

	/** Generates an annotation for all feature fields that are tagged for canonical
	 * synchronization. Requires reflection but these will auto-update as the source
	 * model changes.
	 */
	protected List<EObject> getSemanticChildrenList() {
		EObject semantic = getSemanticModel();
		// With no semantic element there is nothing to annotate.
		if (semantic == null) {
			return Collections.emptyList();
		}
		//construct a new annotation for each visible feature
		LinkedList<EObject> result = new LinkedList<EObject>();
		
		EList<EStructuralFeature> features = semantic.eClass().getEAllStructuralFeatures();
		// New Annotation objects are built on every call. They follow the order of
		// getEAllStructuralFeatures, not the order of the tags in the description.
		for (EStructuralFeature feature : features) {
			if (isFeatureCanonical(feature)) {
				//NOTE: this approach works for attributes but would need to be handled differently if 
				//containment references were added as records.
				Object value = semantic.eGet(feature);
				// The current value's text wins, then the feature's default literal, then
				// "[name]". An unset Capacitance with no default literal shows "[Capacitance]".
				String defaultValue = value != null ? value.toString() : feature.getDefaultValueLiteral(); 
				
				Annotation annotation = CircuitNotationFactory.eINSTANCE.createAnnotation();
				annotation.setFeature(feature);
				annotation.setSource(semantic);
				annotation.setDefaultValue(defaultValue != null ? defaultValue : "[" + feature.getName() + "]");
				
				result.add(annotation);
			}
		}
		
		return result;
	}

	protected String getFactoryHint(IAdaptable elementAdapter) {
		EObject element = elementAdapter.getAdapter(EObject.class);
		// Only Annotation elements get a factory hint; all others get null.
		if (element instanceof com.dalrono.notation.Annotation) {
			return "Annotation"; 
		}
		return null;
	}
	
	private final View getNotationModel() {
		return (View) host().getModel();
	}

	private final EObject getSemanticModel() {
		return ViewUtil.resolveSemanticElement(getNotationModel());
	}

	/**
	 * Override to ensure that labels whose tags no longer exist in the description are deleted.
	 */
	@Override
	protected boolean isOrphaned(Collection<EObject> semanticChildren, View view) {
		// Only views of type "Annotation" can be orphaned here, so other views in the compartment
		// are never removed by this policy.
		if (isMyDiagramElement(view)) {
			//check to ensure the label is still a participant for canonical synchronization
			
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
		}
		return false;
	}

	private boolean isMyDiagramElement(View view) {
		String viewType = view.getType();
		return viewType.equals("Annotation");
	}
	
}
