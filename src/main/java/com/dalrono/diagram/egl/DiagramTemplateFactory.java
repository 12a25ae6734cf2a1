/*
 * An EGL template factory for one GMF diagram. The constructor collects the diagram's top-level
 * Node children, a title from the resource file name and a tuple of the diagram element's
 * features. It exposes these, together with a per-element template loader and a value formatter,
 * as read-only variables to the templates it creates. Those templates are DiagramEglTemplates, so
 * merging goes through the protected-block Merger. A template can ask templateLoader to load
 * ClassName.egl for a node's semantic element, and gets that element's features as variables. The
 * static formatter is shared with that loader.
 */
package com.dalrono.diagram.egl;

import com.dalrono.diagram.util.FormatUtil;
import com.dalrono.semantic.SemanticPackage;
import com.dalrono.semantic.impl.AttributeEnumerator;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.epsilon.egl.EglTemplate;
import org.eclipse.epsilon.egl.EglTemplateFactory;
import org.eclipse.epsilon.egl.exceptions.EglRuntimeException;
import org.eclipse.epsilon.egl.spec.EglTemplateSpecification;
import org.eclipse.epsilon.eol.execute.context.Variable;
import org.eclipse.epsilon.eol.types.EolTuple;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;

public class DiagramTemplateFactory extends EglTemplateFactory {

	private ElementTemplateFactory templateLoader;
	private static Formatter formatter;

	public DiagramTemplateFactory(Diagram diagram)
			throws EglRuntimeException {
		
		// Only children that are Nodes are kept; other child views are skipped.
		List<Node> nodes = new ArrayList<Node>();
		for (Object object : diagram.getChildren()) {
			if (object instanceof Node) {
				nodes.add((Node) object);
			}
		}
		
		// The diagram must be attached to a resource, since its URI supplies the title.
		URI uri = diagram.eResource().getURI();
		String title = uri.lastSegment();
		if (title != null) {
			// "pump.sch" becomes "pump"; replace removes every occurrence, and lastSegment is null
			// for a URI with no segments.
			title = title.replace(".sch", "");
		}
		
		EolTuple semantic = getDiagramSemanticTupe(diagram);
		templateLoader = new ElementTemplateFactory();
		// The static field is reassigned by each new factory, and ElementTemplateFactory.load
		// reads whichever instance was set last.
		formatter = new Formatter();

		// Read-only variables on the context's frame stack are visible to templates created by
		// this factory under these names.
		getContext().getFrameStack().put(
				Variable.createReadOnlyVariable("title", title));
		getContext().getFrameStack().put(
				Variable.createReadOnlyVariable("nodes", nodes));
		getContext().getFrameStack().put(
				Variable.createReadOnlyVariable("semantic", semantic));
		getContext().getFrameStack().put(
				Variable.createReadOnlyVariable("templateLoader", templateLoader));
		getContext().getFrameStack().put(
				Variable.createReadOnlyVariable("formatter", formatter));
	}

	/**
	 * Builds one tuple per feature of the diagram's semantic element, keyed by feature name,
	 * holding name, value and defaultValue, plus "type" (the class name) when the value is an
	 * EObject. Values are not unwrapped as in ElementTemplateFactory, and the diagram must have a
	 * semantic element.
	 */
	private EolTuple getDiagramSemanticTupe(Diagram diagram) {
		EObject element = diagram.getElement();
		EClass eClass   = element.eClass();
		Map<String,Object> properties = new HashMap<String,Object>();
		for (EStructuralFeature feature: eClass.getEAllStructuralFeatures()) {			
			Object value = element.eGet(feature);
			String name = feature.getName();
			Object defaultValue = feature.getDefaultValue();
			EolTuple tuple = new EolTuple();
			tuple.put("name",name);
			tuple.put("value",value);
			tuple.put("defaultValue", defaultValue);
			if (value instanceof EObject) {
				EClass valueClass   = ((EObject)value).eClass();
				tuple.put("type",valueClass.getName());
			}
			properties.put(name, tuple);
		}
		return new EolTuple(properties);
	}

	public EglTemplate load(String filename) throws EglRuntimeException {
		// A relative filename resolves against the process's working directory.
		File file = Paths.get(filename).toFile();
		return load(file);
	}

	protected EglTemplate createTemplate(EglTemplateSpecification spec)
			throws Exception {
		// Every template made by this factory is a DiagramEglTemplate, so merge uses
		// protected-block merging.
		return new DiagramEglTemplate(spec, getContextForNewTemplate());
	}

	public static class ElementTemplateFactory extends EglTemplateFactory {
		
		/**
		 * Looked up by EClass before reading a template file; keys are held weakly.
		 */
		private WeakHashMap<EClass, EglTemplate> templateMap = new WeakHashMap<EClass, EglTemplate>();

		public EglTemplate load(EObject eObject) throws EglRuntimeException
		{
			EObject semantic = null;
			String hint = null;
			// For a Node, the template follows its semantic element and the node's view type
			// becomes the "hint"; any other EObject is used directly with no hint.
			if (eObject instanceof Node)
			{
				Node node = (Node)eObject;
				semantic = node.getElement();
				hint = node.getType();
			} else
				semantic = eObject;

			// A node without a semantic element yields null.
			if (semantic != null)
			{
				EClass eClass = semantic.eClass();
				EglTemplate template = templateMap.get(eClass);
				if (template == null)
					template = createTemplate(eClass);
	
				if (template != null)
				{
					// reset clears the earlier processing, so a template can be filled and
					// rendered again for another element.
					template.reset();
					populateSemanticVariables(semantic, template);
					if (hint != null) 
						template.getTemplate().addVariable("hint", hint);
					// Reads the static formatter last set by a DiagramTemplateFactory constructor.
					template.getTemplate().addVariable("formatter", formatter);
				}
				return template;
			}
			return null;
		}

		private void populateSemanticVariables(EObject eObject,
				EglTemplate template)
		{
			EClass eClass = eObject.eClass();
			Map<String,Object> properties = new HashMap<String,Object>();
			for (EStructuralFeature feature : eClass.getEAllStructuralFeatures())
			{	
				Object value = unwrapValue(eObject.eGet(feature));
				String name = feature.getName();
				// The terminal feature becomes a top-level "terminals" variable and a feature
				// named "name" in any case becomes its own variable; every other feature goes into
				// "params". Features name, terminal and voltage give variables name, terminals and
				// params.voltage.
				if (feature.equals(SemanticPackage.eINSTANCE.getElement_Terminal()))
				{
					name = "terminals";
					template.getTemplate().addVariable(name, value);
				}
				else if (name.equalsIgnoreCase("name"))
				{
					template.getTemplate().addVariable(name, value);
				} else
				{
					Object defaultValue = feature.getDefaultValue();
					EolTuple tuple = new EolTuple();
					tuple.put("name",name);
					tuple.put("value",value);
					tuple.put("defaultValue", defaultValue);
					
					properties.put(name, tuple);
				}
			}
			template.getTemplate().addVariable("params",new EolTuple(properties));
		}

		/**
		 * Converts an EObject into a tuple with "type" set to its class name plus a
		 * name/value/defaultValue tuple per feature, recursing into feature values; an
		 * AttributeEnumerator becomes its name, and anything else, collections included, is
		 * returned as is.
		 */
		public Object unwrapValue(Object object)
		{
			if (object instanceof EObject)
			{
				EObject eObject = (EObject)object;
				EClass eClass = eObject.eClass();
				Map<String,Object> properties = new HashMap<String,Object>();
				// this is highly specific, but for use in EGL templates so it makes sense
				// we don't want the eClass object so we put the class name.
				properties.put("type", eClass.getName());
				for (EStructuralFeature feature: eClass.getEAllStructuralFeatures()){
					Object value = unwrapValue(eObject.eGet(feature));
					String name = feature.getName();
					Object defaultValue = feature.getDefaultValue();
					EolTuple tuple = new EolTuple();
					tuple.put("name", name);
					tuple.put("value", value);
					tuple.put("defaultValue", defaultValue);
					properties.put(name, tuple);
				}
				return new EolTuple(properties);
			} else if (object instanceof AttributeEnumerator)
			{	
				return ((AttributeEnumerator)object).getName();
			} // TODO: fix this for collections of enumerators since only single
			// enumerator is matched above
			return object;
		}

		private EglTemplate createTemplate(EClass eClass) {
			String packageURI = eClass.getEPackage().getNsURI();
			String elementName = eClass.getName() + ".egl";
			String separator = System.getProperty("file.separator");
			// Package nsURI "model" and class Pump give "model/Pump.egl" with a "/" separator, a
			// path relative to the working directory.
			String filename = packageURI + separator + elementName;
			File templateFile = Paths.get(filename).toFile();
			try {
				return load(templateFile);
			} catch (EglRuntimeException e) {
				// If file doesn't exist we should arguably return a default template here.
			}
			// Reached when loading throws, so callers get null and skip filling variables.
			return null;
		}		
	}

	/**
	 * Formats template values: null stays null, Strings and Doubles go through FormatUtil, and
	 * anything else uses toString(), so Integer 3 gives "3".
	 */
	public static class Formatter
	{

		public String format(Object value)
		{
			if (value == null)
				return null;
			else if (value instanceof String)
				return FormatUtil.format((String)value);
			else if (value instanceof Double)
				return FormatUtil.format(((Double)value).doubleValue());
			else
				return value.toString();
		}
		
	}
}
