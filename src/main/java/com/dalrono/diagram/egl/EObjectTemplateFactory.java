/*
 * Loads and fills an EGL template for any EObject, with the template chosen by the object's class.
 * load looks in templateMap, otherwise reads nsURI + separator + ClassName.egl, and returns null
 * when that fails. It then resets the template and sets "params" and "formatter". Unlike
 * DiagramTemplateFactory's element loader, it has no Node or hint handling, and every feature,
 * name included, goes into params.
 */
package com.dalrono.diagram.egl;

import com.dalrono.semantic.impl.AttributeEnumerator;

import java.io.File;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.epsilon.egl.EglTemplate;
import org.eclipse.epsilon.egl.EglTemplateFactory;
import org.eclipse.epsilon.egl.exceptions.EglRuntimeException;
import org.eclipse.epsilon.eol.types.EolTuple;

public class EObjectTemplateFactory extends EglTemplateFactory {
	
	private WeakHashMap<EClass, EglTemplate> templateMap = new WeakHashMap<EClass, EglTemplate>();

	public EglTemplate load(EObject eObject) throws EglRuntimeException {
		EClass eClass = eObject.eClass();
		EglTemplate template = templateMap.get(eClass);
		// createTemplate returns null when the file cannot be loaded, and load passes that null on
		// unchanged.
		if (template == null)
			 template = createTemplate(eClass);

		if (template != null)
		{
			// Resetting before refilling lets one template be rendered for several objects in
			// turn.
			template.reset();
			populateVariables(eObject, template);
		}
		return template;
	}
	
	
   	private void populateVariables(EObject eObject, EglTemplate template)
	{
		EClass eClass = eObject.eClass();
		Map<String,Object> parameters = new HashMap<String,Object>();
		for (EStructuralFeature feature : eClass.getEAllStructuralFeatures())
		{	
			// Nested EObjects become tuples and enumerators become names, so a template reads
			// params.x.value.type for an EObject value.
			Object value = unwrapValue(eObject.eGet(feature));
			String name = feature.getName();
			Object defaultValue = feature.getDefaultValue();
			EolTuple tuple = new EolTuple();
			tuple.put("name",name);
			tuple.put("value",value);
			tuple.put("defaultValue", defaultValue);
			parameters.put(name,tuple);
		}

		template.getTemplate().addVariable("params",new EolTuple(parameters));
		// A fresh Formatter is given on each load, independent of DiagramTemplateFactory's static
		// one.
		template.getTemplate().addVariable("formatter", new DiagramTemplateFactory.Formatter());
	}

	/**
	 * Same conversion as ElementTemplateFactory.unwrapValue: EObjects recurse into typed tuples,
	 * enumerators become their name, and other values pass through.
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
		// Same path rule as the element loader: nsURI "model" and class Pump give
		// "model/Pump.egl".
		String filename = packageURI + separator + elementName;
		File templateFile = Paths.get(filename).toFile();
		try {
			return load(templateFile);
		} catch (EglRuntimeException e) {
			// If file doesn't exist we should arguably return a default template here.
		}
		return null;
	}		
}
